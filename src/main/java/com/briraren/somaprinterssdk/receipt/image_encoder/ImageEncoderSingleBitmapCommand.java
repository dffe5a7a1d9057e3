/*
 * Turns a whole bitmap into one printer raster command: a header holding the row width in bytes
 * and the full height, followed by every pixel row packed eight pixels per byte. Rows are built as
 * hex strings, then hexList2Byte converts each one and joins them into the returned array.
 * isBlackPixel uses a fixed threshold to sort each pixel into black or white.
 */
package com.briraren.somaprinterssdk.receipt.image_encoder;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ImageEncoderSingleBitmapCommand implements ImageEncoder {
    @Override
    public byte[] prepareImagePrintDataRaster(Bitmap bm) {
        Log.d("speedtestprinter", "0: " + Calendar.getInstance().getTimeInMillis());
        int nWidth = bm.getWidth();
        int nHeight = bm.getHeight();
        int nWidthTemp = nWidth % 8;

        // Bytes per row is width / 8 rounded up, so 384 pixels gives 48 and 385 gives 49.
        int nWidthTemp2 = nWidth / 8;
        if (nWidthTemp != 0) {
            nWidthTemp2++;
        }

        String sWidth = Integer.toHexString(nWidthTemp2);
        Log.d("speedtestprinter", "1: " + Calendar.getInstance().getTimeInMillis());

        // The width field is one hex byte followed by a zero high byte, so rows wider than 255
        // bytes return null.
        if (sWidth.length() > 2) {
            Log.e("decodeBitmap error", "width is too large");
            return null;
        } else if (sWidth.length() == 1) {
            sWidth = "0" + sWidth;
        }
        sWidth += "00";

        // image height as low byte followed by high byte
        int nHeightHigh = nHeight / 256;
        int nHeightLow = nHeight % 256;
        String sHeightHigh = Integer.toHexString(nHeightHigh);
        String sHeightLow = Integer.toHexString(nHeightLow);
        if (sHeightHigh.length() == 1) sHeightHigh = "0" + sHeightHigh;
        if (sHeightLow.length() == 1) sHeightLow = "0" + sHeightLow;
        // A height of 300 gives high 1 and low 44, written "2c" then "01".
        String sHeight = sHeightLow + sHeightHigh;

        Log.d("speedtestprinter", "2: " + Calendar.getInstance().getTimeInMillis());
        // The header is the fixed prefix followed by the width and height pairs, and all rows come
        // after it with no further headers.
        String sHeader = "1D763000" + sWidth + sHeight;

        List<String> resultHexStringList = new ArrayList<>();

        resultHexStringList.add(sHeader);
        resultHexStringList.addAll(encodeImageRaster(bm));

        Log.d("speedtestprinter", "5: " + Calendar.getInstance().getTimeInMillis());
        return hexList2Byte(resultHexStringList);
    }

    /**
     * Builds one hex string per pixel row, each 2 * ceil(width / 8) characters long, which matches
     * the width field in the header.
     */
    private List<String> encodeImageRaster(Bitmap bm) {
        int nWidth = bm.getWidth();
        int nHeight = bm.getHeight();
        List<String> encodedImage = new ArrayList<>(nHeight);
        int[] pixels = new int[nWidth];
        Log.d("speedtestprinter", "3: " + Calendar.getInstance().getTimeInMillis());

        Log.d("speedtestprinter", "h/w: " + nHeight + " " + nWidth);
        int nBitDepth = 0;
        int i, j;

        for (i = 0; i < nHeight; i++) {
            StringBuilder sb = new StringBuilder();
            bm.getPixels(pixels, 0, nWidth, 0, i, nWidth, 1);
            byte nCurByte = 0;

            for (j = 0; j < nWidth; j++) {
                // Pixel j sets bit 7 - nBitDepth, so the leftmost of each eight pixels becomes the
                // most significant bit.
                if (isBlackPixel(pixels[j])) {
                    int out = 1 << (7 - nBitDepth);
                    nCurByte |= out;
                }
                nBitDepth++;
                if (nBitDepth == 8) {
                    sb.append(byteToHexString(nCurByte));
                    nCurByte = 0;
                    nBitDepth = 0;
                }
            }
            // A partial last byte keeps its spare low bits zero, and resetting nBitDepth makes the
            // next row start again at bit 7.
            if (nBitDepth > 0) {
                sb.append(byteToHexString(nCurByte));
                nBitDepth = 0;
            }
            encodedImage.add(sb.toString());
        }
        Log.d("speedtestprinter", "4: " + Calendar.getInstance().getTimeInMillis());

        return encodedImage;
    }

    private final String HEX = "0123456789ABCDEF";

    private String byteToHexString(byte data) {
        StringBuilder sb = new StringBuilder();
        // Masking maps the signed byte to 0-255 first, so (byte) 0xA5 still gives "A5".
        sb.append(HEX.charAt((data & 0xF0) >> 4));
        sb.append(HEX.charAt((data & 0x0F)));
        return sb.toString();
    }

    private byte[] hexList2Byte(List<String> list) {
        List<byte[]> commandList = new ArrayList<>();

        for (String hexStr : list) {
            commandList.add(hexStringToBytes(hexStr));
        }
        return sysCopy(commandList);
    }

    private byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // The height digits come from Integer.toHexString in lower case, while charToByte only
        // finds upper-case ones, so the input is upper-cased first.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    private byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * A pixel is black when any of its red, green or blue values is 160 or less, with alpha
     * ignored, so a grey of 128 prints and a grey of 200 does not.
     */
    private boolean isBlackPixel(int rgb) {
        int red = (rgb >> 16) & 0xFF;
        int green = (rgb >> 8) & 0xFF;
        int blue = rgb & 0xFF;

        return (red <= 160 || green <= 160 || blue <= 160);
    }

    /**
     * Adds up the lengths, then copies each array in order into one buffer of that size.
     */
    private byte[] sysCopy(List<byte[]> srcArrays) {
        int len = 0;
        for (byte[] srcArray : srcArrays) {
            len += srcArray.length;
        }
        byte[] destArray = new byte[len];
        int destLen = 0;
        for (byte[] srcArray : srcArrays) {
            System.arraycopy(srcArray, 0, destArray, destLen, srcArray.length);
            destLen += srcArray.length;
        }
        return destArray;
    }
}
