/*
 * Turns a bitmap into one printer byte array made of a raster header followed by one packed bit
 * row per pixel row. Each row is first built as a hex string in which dark pixels become 1 bits,
 * most significant bit first. The header and rows are then decoded from hex and joined in order. A
 * null result means the image is wider than a one-byte width field allows.
 */
package com.briraren.somaprinterssdk.receipt;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ImageEncoder {

	private final static String HEX = "0123456789ABCDEF";

	public static byte[] prepareImagePrintDataRaster(Bitmap mappedbitmap) {

		// GS v 0 raster image header: width in bytes, then height, each as low byte followed by high byte

		Log.d("speedtestprinter", "0: " +  Calendar.getInstance().getTimeInMillis());

		int w = mappedbitmap.getWidth();
		int h = mappedbitmap.getHeight();
		// Width in bytes is the pixel width rounded up to whole bytes; for example, 100 px gives
		// 13 bytes, which is hex "d" before padding.
		String widthStr = Integer.toHexString(w % 8 == 0 ? (w / 8) : (w / 8 + 1));
		Log.d("speedtestprinter", "1: " + Calendar.getInstance().getTimeInMillis());
		// Three or more hex digits means more than 255 bytes, which is more than 2040 px, and that
		// does not fit the single low byte used here.
		if (widthStr.length() > 2)
		{
			Log.e("decodeBitmap error", "width is too large");
			return null;
		}
		else if (widthStr.length() == 1) {
			widthStr = "0" + widthStr;
		}
		// The high width byte is always zero, because the check above caps the width at 255 bytes.
		widthStr += "00";

		// Height is split into a high byte and a low byte; for example, h=300 gives m=1 and n=44,
		// which become "2c" and "01".
		int m = h / 256;
		int n = h % 256;
		String heightStr = Integer.toHexString(m);
		String z = Integer.toHexString(n);

		if (heightStr.length() == 1) {
			heightStr = "0" + heightStr;
		}


		if (z.length() == 1) {
			z = "0" + z;
		}
		// The low byte goes first, so 300 is written as "2c01".
		heightStr = z + heightStr;
		Log.d("speedtestprinter", "2: " + Calendar.getInstance().getTimeInMillis());
		List<String> rasterCodes = new ArrayList<String>();
		rasterCodes.add("1D763000" + widthStr + heightStr);
		rasterCodes.addAll(encodeImageRaster(mappedbitmap));
		Log.d("speedtestprinter", "5: " + Calendar.getInstance().getTimeInMillis());
		return hexList2Byte(rasterCodes);
	}


	private static List<String> encodeImageRaster(Bitmap mappedBitmap) {
		int width = mappedBitmap.getWidth();
		int height = mappedBitmap.getHeight();
		List<String> list = new ArrayList<String>(height);
		int[] pixels = new int[width];
		Log.d("speedtestprinter", "3: " + Calendar.getInstance().getTimeInMillis());
		Log.d("speedtestprinter", "h/w: " + height + " " + width);
		for (int y = 0; y < height; y++) {
			int shift = 0;
			byte currentByte = 0;
			StringBuilder sb = new StringBuilder();
			mappedBitmap.getPixels(pixels, 0, width, 0, y, width, 1);
			for (int x = 0; x < width; x++) {
				if (isBlackPixel(pixels[x])) {
					// Bits fill the byte from bit 7 down, so the leftmost pixel of each group of
					// eight is the top bit.
					currentByte |= 1 << (7 - shift);
				}
				shift++;
				if (shift == 8) {
					sb.append(byteToHexString(currentByte));
					currentByte = 0;
					shift = 0;
				}
			}
			// A last partial byte keeps its pixels in the high bits, and the unused low bits stay
			// 0; for a 10 px row, the second byte holds only bits 7 and 6.
			if (shift > 0) {
				sb.append(byteToHexString(currentByte));
			}
			list.add(sb.toString());
		}
		Log.d("speedtestprinter", "4: " + Calendar.getInstance().getTimeInMillis());
		return list;
	}

	private static String byteToHexString(byte data) {
		// The high nibble and the low nibble each index into HEX, giving two uppercase digits for
		// every byte.
		return String.valueOf(HEX.charAt((data & 0xF0) >> 4))
				+ HEX.charAt((data & 0x0F));
	}



	private static byte[] hexList2Byte(List<String> list) {
		List<byte[]> commandList = new ArrayList<>();

		for (String hexStr : list) {
			commandList.add(hexStringToBytes(hexStr));
		}
		return sysCopy(commandList);
	}

	private static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		// Characters are read in pairs, high digit first, so a trailing odd character is ignored.
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}
	/**
	 * The first pass sums the lengths so that the result is allocated once, and the second pass
	 * copies each array in list order.
	 */
	private static byte[] sysCopy(List<byte[]> srcArrays) {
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
	private static byte charToByte(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}


	private static boolean isBlackPixel(int color) {
		int red = (color >> 16) & 0xFF;
		int green = (color >> 8) & 0xFF;
		int blue = color & 0xFF;
		// A pixel counts as dark if any one channel is 160 or lower, so pure red (255, 0, 0)
		// prints black. Alpha is ignored.
		return (red <= 160 || green <= 160 || blue <= 160);
	}

}
