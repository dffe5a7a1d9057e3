/*
 * Declares a higher-level receipt builder whose calls add whole receipt parts, such as headers,
 * products, modifiers, totals, footers, dividers and bitmaps, instead of single formatting
 * commands. The result can be read as bytes through getData or as a Bitmap through getBitmap.
 */
package com.briraren.somaprinterssdk.receipt.encode;

import android.graphics.Bitmap;

public interface ReceiptEncoderV2 {
    void initialize();

    void addCenterHeader(String title);

    void addHeader(String key, String value);

    void addHeader(String title);

    void addLightHeader(String key, String value);

    void addLightHeader(String title);

    void addBoldHeader(String header);

    void addHugeHeader(String key, String value);

    void addHugeHeaderWithoutBoldKey(final String key, final String value);

    void addHugeLightHeader(String key, String value);

    void addProduct(String name, String value);

    void addProduct(String productName);

    void addModifier(String modifierName);

    void addModifierForKitchen(String modifierName);

    void addTotal(String key, String value);

    void addFooter(String key, String value);

    void addFooter(String footerName);

    void addLineBreak();

    void addDivider();

    void addBitmap(Bitmap bitmap);

    byte[] getData();

    Bitmap getBitmap();
}
