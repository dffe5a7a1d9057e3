/*
 * Converts a bitmap into printer raster command bytes.
 */
package com.briraren.somaprinterssdk.receipt.image_encoder;

import android.graphics.Bitmap;

public interface ImageEncoder {
    byte[] prepareImagePrintDataRaster(Bitmap bm);
}
