/*
 * Turns a bitmap into printer raster commands cut into horizontal stripes of at most 64 rows, and
 * each stripe gets its own header followed by its rows. The data is first built as a list of hex
 * strings, a header and then one string per pixel row for each stripe, and hexList2Byte converts
 * them and joins them into one byte array. isBlackPixel sorts each pixel into black or white, and
 * the pixels are packed eight to a byte.
 */
package com.briraren.somaprinterssdk.receipt.image_encoder;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ImageEncoderMultipleCommands implements ImageEncoder {
    @Override
    public byte[] prepareImagePrintDataRaster(Bitmap bm) {
        Log.d("speedtestprinter", "0: " + Calendar.getInstance().getTimeInMillis());
        int nWidth = bm.getWidth();
        int nHeight = bm.getHeight();
        int nWidthTemp = nWidth % 8;

        // Bytes per row is width / 8 rounded up, so 385 pixels gives 49.
        int nWidthTemp2 = nWidth / 8;
        if (nWidthTemp != 0) {
            nWidthTemp2++;
        }

        String sWidth = Integer.toHexString(nWidthTemp2);

        // The width goes out as one hex byte followed by a zero high byte, so more than 255 bytes
        // per row returns null.
        if (sWidth.length() > 2) {
            Log.e("decodeBitmap error", "width is too large");
            return null;
        } else if (sWidth.length() == 1) {
            sWidth = "0" + sWidth;
        }
        sWidth += "00";

        List<String> resultHexStringList = new ArrayList<>();
        int nRemainingHeight = nHeight;
        int start = 0;
        int maxStripeCount = 64;
        // A height of 150 gives stripes of 64, 64 and 22 rows, starting at rows 0, 64 and 128.
        while (nRemainingHeight > 0) {
            Log.d("speedtestprinter", "1: " + Calendar.getInstance().getTimeInMillis());

            int nCurrentSectionHeight = nRemainingHeight > maxStripeCount ? maxStripeCount : nRemainingHeight;

            // A stripe has at most 64 rows, so the high height byte is always zero, and 22 rows
            // are written as "16" then "00".
            String sHeightHigh = Integer.toHexString(0);// /256 == 0 ...
            String sHeightLow = Integer.toHexString(nCurrentSectionHeight);
            if (sHeightHigh.length() == 1) sHeightHigh = "0" + sHeightHigh;
            if (sHeightLow.length() == 1) sHeightLow = "0" + sHeightLow;
            String sHeight = sHeightLow + sHeightHigh;

            Log.d("speedtestprinter", "2: " + Calendar.getInstance().getTimeInMillis());
            // Each stripe repeats the fixed prefix, then the width and this stripe's height, both
            // low byte first.
            String sHeader = "1B401B61011B401D763000" + sWidth + sHeight;

            resultHexStringList.add(sHeader);
            resultHexStringList.addAll(encodeImageRaster(bm, start, nCurrentSectionHeight));

            nRemainingHeight -= nCurrentSectionHeight;
            start += nCurrentSectionHeight;
        }

        Log.d("speedtestprinter", "5: " + Calendar.getInstance().getTimeInMillis());
        return hexList2Byte(resultHexStringList);
    }

    /**
     * Packs rows start to start + stripeHeight - 1 into one hex string per row, and clamps the
     * count at the bitmap's last row.
     */
    private List<String> encodeImageRaster(Bitmap bm, int start, int stripeHeight) {
        int nWidth = bm.getWidth();
        int nHeight = bm.getHeight();
        List<String> encodedImage = new ArrayList<>(nHeight);
        int[] pixels = new int[nWidth];
        Log.d("speedtestprinter", "3: " + Calendar.getInstance().getTimeInMillis());

        Log.d("speedtestprinter", "h/w: " + nHeight + " " + nWidth);
        int nBitDepth = 0;
        int i, j;

        int numberOfLines = start + stripeHeight > nHeight ? nHeight - start : stripeHeight;

        for (i = start; i < start + numberOfLines; i++) {
            StringBuilder sb = new StringBuilder();
            byte nCurByte = 0;
            if (i >= nHeight) {
                for (j = 0; j < nWidth; j++) {
                    nBitDepth++;
                    if (nBitDepth == 8) {
                        sb.append(byteToHexString(nCurByte));
                        nCurByte = 0;
                        nBitDepth = 0;
                    }
                }
                if (nBitDepth > 0) {
                    sb.append(byteToHexString(nCurByte));
                    nBitDepth = 0;
                }
            } else {
                bm.getPixels(pixels, 0, nWidth, 0, i, nWidth, 1);

                for (j = 0; j < nWidth; j++) {
                    // Pixel j sets bit 7 - nBitDepth, so the leftmost pixel of each group of eight
                    // becomes the most significant bit.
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

                // A partial last byte is written with its spare low bits zero and nBitDepth is
                // reset, so width 10 gives two bytes per row and the next row starts again at bit
                // 7.
                if (nBitDepth > 0) {
                    sb.append(byteToHexString(nCurByte));
                    nBitDepth = 0;
                }
            }
            encodedImage.add(sb.toString());
        }
        Log.d("speedtestprinter", "4: " + Calendar.getInstance().getTimeInMillis());

        return encodedImage;
    }

    private final String HEX = "0123456789ABCDEF";

    private String byteToHexString(byte data) {
        StringBuilder sb = new StringBuilder();
        // Masking turns the signed byte into 0-255 first, so (byte) 0xA5, which is -91, still
        // gives "A5".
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

    /**
     * Each pair of characters becomes one byte, high digit first; an odd last character is
     * dropped, and null or empty input returns null.
     */
    private byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Integer.toHexString gives lower-case digits, while charToByte only finds upper-case
        // ones, so the input is upper-cased first.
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
     * A pixel is black when any of its red, green or blue values is 160 or less; alpha is ignored.
     */
    private boolean isBlackPixel(int rgb) {
        int red = (rgb >> 16) & 0xFF;
        int green = (rgb >> 8) & 0xFF;
        int blue = rgb & 0xFF;

        return (red <= 160 || green <= 160 || blue <= 160);
    }

    /**
     * Adds up the lengths, then copies each array in list order into a buffer of exactly that
     * size.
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
