/*
 * Lays out a delivery receipt as text lines through the inherited line and divider helpers, guided
 * by the printer description given at construction. formatReceipt works top to bottom: optional
 * logo, status, merchant header, delivery and guest details, order identifier, time and guests,
 * items, charges, total, confirmed payments, currency and a fixed closing greeting. Sections
 * appear only when their data is present, and isZeroValue hides zero or unusable amounts on most
 * charge lines. printQRCodesForVouchers prints voucher codes with QR images when the printer
 * supports them.
 */
package com.briraren.somaprinterssdk.receipt.format;

import android.content.Context;
import android.graphics.Bitmap;

import com.briraren.somaprinterssdk.R;
import com.briraren.somaprinterssdk.entities.OrderItem;
import com.briraren.somaprinterssdk.entities.OrderItemExtras;
import com.briraren.somaprinterssdk.entities.PaymentDto;
import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.entities.VoucherDto;
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoder;
import com.briraren.somaprinterssdk.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * DeliveryReceiptFormatter is responsible for delivery receipt formatting.
 */
public class DeliveryReceiptFormatter extends ReceiptFormatter {
    /**
     * Fixed widths for the price and quantity columns; the name column gets whatever is left of
     * the print width.
     */
    private static final int COL_PRICE_WIDTH = 9;
    private static final int COL_QTY_WIDTH = 9;
    /**
     * Computed once in the constructor, e.g. a print width of 48 leaves 48 - 9 - 9 = 30 characters
     * for names.
     */
    private final int productNameColumnWidth;
    /**
     * Null means no logo; otherwise it prints only on printers that report image support.
     */
    private Bitmap logo = null;

    public DeliveryReceiptFormatter(Context context, PrinterDto printerInfo, ReceiptEncoder receiptEncoder, Bitmap logo) {
        super(context, printerInfo, receiptEncoder);
        this.productNameColumnWidth = printerInfo.getPrintWidth() - COL_QTY_WIDTH - COL_PRICE_WIDTH;
        this.logo = logo;
    }

    @Override
    protected void formatReceipt(Receipt receipt) {

        // A blank line is added before any content.
        addLineBreak(1);

        if (logo != null) {
            // Both a bitmap and printer image support are needed; otherwise the logo is skipped
            // without notice.
            if (printerInfo.supportsImagePrinting()) {
                addLogo(logo);
            }
        }

        if (receipt.getOrder().currentOrderStatusRequiresPrinting()) {
            addDivider("=");
            // The status is printed as its raw value, and the following "=" divider closes it off
            // from the merchant block.
            addLineCentered(receipt.getOrder().getOrderStatus());
        }

        addDivider("=");
        //Name
        addLineCentered(receipt.getMerchant().getName());

        if (receipt.getMerchant().getAddress() != null && !receipt.getMerchant().getAddress().isEmpty()) {
            addLineCentered(receipt.getMerchant().getAddress());

        }
        //Mobile
        if (receipt.getMerchant().getMobile() != null && !receipt.getMerchant().getMobile().isEmpty()) {
            if (receipt.getMerchant().printMobile()) {
                addLineCentered(receipt.getMerchant().getMobile());
            }
        }
        addDivider("=");
        //Delivery Info
        if (receipt.getOrder().getDeliveryInfo() != null && !receipt.getOrder().getDeliveryInfo().isEmpty()) {
            addLine(context.getString(R.string.delivery) + ":");
            // The delivery label is on its own line, followed by the info and any secondary info
            // as separate lines.
            addLine(receipt.getOrder().getDeliveryInfo());
            if (receipt.getOrder().getDeliverySecondaryInfo() != null
                    && !receipt.getOrder().getDeliverySecondaryInfo().isEmpty()) {
                addLine(receipt.getOrder().getDeliverySecondaryInfo());
            }
        }
        //Guest
        if (receipt.getOrder().getCustomerMobile() != null && !receipt.getOrder().getCustomerMobile().isEmpty()) {
            addLine(receipt.getOrder().getCustomerMobile());
            if (receipt.getOrder().getCustomerName() != null && !receipt.getOrder().getCustomerName().isEmpty()) {
                // The customer name is printed only when a mobile was present, passed to
                // formatStartEnd with the guest label first and the name second.
                addLine(formatStartEnd(context.getString(R.string.guest),
                        receipt.getOrder().getCustomerName()));
            }
            // This divider closes the guest block only when a mobile was printed.
            addDivider("-");
        }
        //Remarks
        if (receipt.getOrder().getRemarks() != null && !receipt.getOrder().getRemarks().isEmpty()) {
            addLine(receipt.getOrder().getRemarks());
            // Remarks print unlabelled and get their own closing divider.
            addDivider("-");
        }


        //Order number
        addLineCentered(context.getString(R.string.order) + ": " + receipt.getOrder().getOrderIdentifier());
        //Timestamp
        addLineCentered(Utils.getDateLine(receipt.getOrder().getPrintingTimestamp()));

        //Guests
        addLineCentered(context.getString(R.string.guests) + ": " + receipt.getOrder().getGuests());

        addDivider("-");
        //Items
        for (final OrderItem item : receipt.getOrder().getOrderItems()) {
            // Items show the plain quantity followed by "x " and the total price including
            // quantity, with no weighed-item handling.
            addLine(formatStartEnd(item.getQuantity() + "x "
                            + item.getOrderItemName(),
                    item.getTotalPriceIncludingQuantity()));
            if (item.getExtrases() != null && !item.getExtrases().isEmpty()) {
                for (OrderItemExtras extra : item.getExtrases()) {
                    // Modifiers are indented with "  *" and given a blank end column, so no price
                    // is shown.
                    addLine(formatStartEnd("  *" + extra.getName(), "      "));
                }
            }
        }

        addDivider("-");
        //Delivery fee
        if (!isZeroValue(receipt.getOrder().getDeliveryFee())) {
            addLine(formatStartEnd(context.getString(R.string.delivery) + ":",
                    receipt.getOrder().getDeliveryFee()));
        }

        //Service fee
        if (!isZeroValue(receipt.getOrder().getTotalServiceFee())) {
            addLine(formatStartEnd(context.getString(R.string.service) + ":",
                    receipt.getOrder().getTotalServiceFee()));
        }
        //Tax
        if (!isZeroValue(receipt.getOrder().getTotalTax())) {
            addLine(formatStartEnd(context.getString(R.string.total_tax) + ":",
                    receipt.getOrder().getTotalTax()));
        }
        //Discount
        if (!isZeroValue(receipt.getOrder().getTotalDiscount())) {
            addLine(formatStartEnd(context.getString(R.string.discount) + ":",
                    receipt.getOrder().getTotalDiscount()));
        }
        //Rounding
        if (receipt.getOrder().getTotalRounding() != null && !receipt.getOrder().getTotalRounding().isEmpty()) {
            // Rounding checks only for null or empty, so a value such as "0.00" still prints here,
            // unlike the other charge lines.
            addLine(formatStartEnd(context.getString(R.string.rounding) + ":",
                    receipt.getOrder().getTotalRounding()));
        }

        //Total
        addLine(formatStartEnd(context.getString(R.string.total) + ":", receipt.getOrder().getTotalPrice()));
        addDivider("-");
        //Payments
        if (receipt.getOrder().containsConfirmedPayment() && receipt.getOrder().getPayments() != null && !receipt.getOrder().getPayments().isEmpty()) {
            // Only confirmed payments print, each with its change line when there is change; the
            // closing divider belongs to this block.
            for (final PaymentDto payment : receipt.getOrder().getPayments()) {
                if (payment.isConfirmed()) {
                    addLine(formatStartEnd("", payment.getFormattedValue(context)));
                    if (payment.hasChange()) {
                        addLine(formatStartEnd("", context.getString(R.string.change_value)
                                + " " + payment.getChange()));
                    }
                }
            }
            addDivider("-");
        }

        //Currency
        if (receipt.getOrder().getCurrency() != null) {
            // The currency is printed in upper case, with UAH replaced by its localized string.
            addLineCentered(context.getString(R.string.all_prices_are_in) + " "
                    + getUIValidatedCurrency(receipt.getOrder().getCurrency()));
        }

        // A fixed greeting between angle brackets ends the content, followed by two blank lines.
        addLineCentered(">" + context.getString(R.string.enjoy_your_meal) + "<");

        addLineBreak(2);
    }

    /**
     * Upper-casing first makes UAH matching independent of case, while other codes print in upper
     * case; callers rule out null.
     */
    private String getUIValidatedCurrency(final String currency) {
        final String upperCaseCurrency = currency.toUpperCase();
        if ("UAH".equals(upperCaseCurrency)) {
            return context.getString(R.string.uah);
        }
        return upperCaseCurrency;
    }


    /**
     * Null, empty and unparseable values count as zero; compareTo ignores scale, so "0.00" is
     * zero.
     */
    private boolean isZeroValue(final String value) {
        try {
            if ((value == null) || value.isEmpty()) {
                return true;
            }
            final BigDecimal bigDecimal = new BigDecimal(value);
            return BigDecimal.ZERO.compareTo(bigDecimal) == 0;
        } catch (final Exception ex) {
            return true;
        }
    }

    /**
     * A null list, or a printer without QR support, prints nothing. Each voucher is preceded by
     * two blank lines and shows its name, its code as text and a QR code, then type-specific
     * details. Validity dates come last.
     */
    private void printQRCodesForVouchers(List<VoucherDto> vouchers) {
        if (vouchers != null) {
            if (printerInfo.supportsQRCodesPrinting()) {
                for (final VoucherDto voucher : vouchers) {
                    addLineBreak(2);
                    // The name needs both a non-null value and hasName.
                    if (voucher.getName() != null && voucher.hasName()) {
                        addLineCentered(voucher.getName());
                    }
                    addLineCentered(context.getString(R.string.voucher) + ": " + voucher.getCode());
                    formatQRCode(voucher.getCode());
                    // The type is compared with the enum constant's name: DEPOSIT shows the
                    // leftover value, TAG lists the product tags it can be applied to, and any
                    // other type shows neither.
                    if (VoucherDto.Type.DEPOSIT.name().equals(voucher.getType())) {
                        addLineCentered(voucher.getFormattedLeftoverValue());
                    } else if (VoucherDto.Type.TAG.name().equals(voucher.getType())) {
                        addLine(context.getString(R.string.voucher_can_be_applied));
                        if (voucher.getTags() != null) {
                            for (String productName : voucher.getTags()) {
                                addLine(productName);
                            }
                        }
                    }
                    // The validity heading appears once when either date is set, and each date
                    // that exists follows on its own line.
                    if (voucher.hasStartDate() || voucher.hasEndDate()) {
                        addLineBreak();
                        addLineCentered(context.getString(R.string.it_can_be_used));
                    }
                    if (voucher.hasStartDate()) {
                        addLineCentered(context.getString(R.string.from) + ": " + voucher.getFormattedStartDate());
                    }
                    if (voucher.hasEndDate()) {
                        addLineCentered(context.getString(R.string.to) + ": " + voucher.getFormattedEndDate());
                    }
                }
            }
        }
    }
}
