/*
 * Static helpers for receipt printing: date and time strings, order type and status labels from
 * string resources, text-to-byte conversion for a chosen charset, and a bitmap turned into a full
 * print job. The byte helpers collect into a List<Byte> through append or replaceChars, and the
 * list is copied into an array at the end.
 */
package com.briraren.somaprinterssdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;

import com.briraren.somaprinterssdk.R;
import com.briraren.somaprinterssdk.entities.OrderStatus;
import com.briraren.somaprinterssdk.entities.OrderType;
import com.briraren.somaprinterssdk.receipt.encode.EscCommand;
import com.briraren.somaprinterssdk.receipt.image_encoder.ImageEncoderMultipleCommands;
import com.briraren.somaprinterssdk.receipt.image_encoder.ImageEncoderSingleBitmapCommand;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Utils {
    /**
     * Payment method labels; the three write-down variants extend the plain "Write down" label.
     */
    public final static String PAYMENT_METHODSTAFF_ERROR = "Write down. Staff error";
    public final static String PAYMENT_METHOD_CUSTOMER_LEFT = "Write down. Customer left";
    public static final String PAYMENT_METHOD_MANAGER_DISCRETION = "Write down. Manager discretion";
    public static final String PAYMENT_METHOD_WRITE_DOWN = "Write down";
    public static final String PAYMENT_METHOD_CASH = "Cash";
    public static final String PAYMENT_METHOD_VOUCHER = "Voucher";

    /**
     * Formats in the device's default time zone as 24-hour time followed by day-month-year; a null
     * timestamp means now, and any formatting failure yields an empty string.
     */
    public static String getDateLine(Long timestamp) {
        try {
            if (timestamp != null) {
                return DateFormat.format("HH:mm dd-MM-yyyy", timestamp).toString();
            }
            return DateFormat.format("HH:mm dd-MM-yyyy", Calendar.getInstance().getTimeInMillis()).toString();
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Same rules as getDateLine, with hours and minutes only.
     */
    public static String getTimeLine(Long timestamp) {
        try {
            if (timestamp != null) {
                return DateFormat.format("HH:mm", timestamp).toString();
            }
            return DateFormat.format("HH:mm", Calendar.getInstance().getTimeInMillis()).toString();
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Appends the encoded bytes to the caller's list in order; on an unknown charset name the
     * exception is only printed and nothing is added.
     */
    public static void replaceChars(String line, List<Byte> array, String charset) {
        try {
            line = replaceUkrainianSymbols(line);
            byte[] bytes;
            bytes = line.getBytes(charset);
            for (byte aByte : bytes) {
                array.add(aByte);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps five chars for look-alikes before encoding, e.g. U+0491 becomes U+0433 and U+00E9
     * becomes plain e; replaceAll takes regexes, but none of these chars is special in a regex.
     */
    private static String replaceUkrainianSymbols(String line) {
        return line.replaceAll("\u0456", "i")
                .replaceAll("\u0406", "I")
                .replaceAll("\u0491", "\u0433")
                .replaceAll("\u0490", "\u0413")
                .replaceAll("\u00e9", "e");
    }

    /**
     * Unknown or null types come back unchanged, so callers may print the raw string.
     */
    public static String getOrderTypeUIValue(Context context, String orderType) {
        if (OrderType.TAKEAWAY.name().equals(orderType)) {
            return context.getString(R.string.takeaway);
        }
        if (OrderType.DINE_IN.name().equals(orderType)) {
            return context.getString(R.string.dine_in);
        }
        if (OrderType.DELIVERY.name().equals(orderType)) {
            return context.getString(R.string.delivery);
        }
        return orderType;
    }

    /**
     * VOID and DELETED share the deleted label; other values, null included, pass through
     * unchanged.
     */
    public static String getOrderStatusUIValue(Context context, String status) {
        if (OrderStatus.DELETED.name().equals(status)) {
            return context.getString(R.string.deleted);
        }
        if (OrderStatus.VOID.name().equals(status)) {
            return context.getString(R.string.deleted);
        }
        if (OrderStatus.REFUNDED.name().equals(status)) {
            return context.getString(R.string.refunded);
        }
        return status;
    }

    /**
     * Builds one print job in this order: center alignment, the raster bytes from the chosen
     * encoder, six line feeds, a partial cut, then HW_INIT.
     */
    public static byte[] encodeBitmapToEscCommands(Bitmap bitmap, boolean isMultipleCommands) {
        List<Byte> escCommandsList = new ArrayList<>();

        byte[] logo = (isMultipleCommands ? new ImageEncoderMultipleCommands() : new ImageEncoderSingleBitmapCommand())
                .prepareImagePrintDataRaster(bitmap);
        append(escCommandsList, EscCommand.TXT_ALIGN_CT);
        append(escCommandsList, logo);

        for (int i = 0; i < 6; i++) {
            append(escCommandsList, EscCommand.CTL_LF);
        }

        append(escCommandsList, EscCommand.PAPER_PART_CUT);
        append(escCommandsList, EscCommand.HW_INIT);

        // Sized exactly to the list, so array() returns every collected byte with no spare room.
        ByteBuffer byteBuffer = ByteBuffer.allocate(escCommandsList.size());

        for (Byte bt : escCommandsList) {
            byteBuffer.put(bt);
        }

        return byteBuffer.array();
    }

    private static void append(List<Byte> list, byte[] array) {
        for (byte item : array) {
            list.add(item);
        }
    }
}
