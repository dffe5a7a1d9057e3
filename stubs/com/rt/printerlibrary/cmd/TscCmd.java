// Stand-in for the Rongta printer library (vendor jar, no registry): builds the TSC BITMAP command for a picture.
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.rt.printerlibrary.setting.BitmapSetting;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class TscCmd {

    /**
     * "BITMAP x,y,widthInBytes,height,0," then one bit per dot, rows top to bottom, a 0 bit for a
     * dark dot; a picture wider than the limit is scaled down to it.
     */
    public byte[] getBitmapCmd(BitmapSetting setting, Bitmap bitmap) {
        Bitmap source = bitmap;
        int limit = setting.getBimtapLimitWidth();
        if (limit > 0 && bitmap.getWidth() > limit) {
            source = Bitmap.createScaledBitmap(bitmap, limit, Math.max(1, bitmap.getHeight() * limit / bitmap.getWidth()), true);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int widthBytes = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String header = "BITMAP " + setting.getPrintPostion().getX() + "," + setting.getPrintPostion().getY() + ","
                + widthBytes + "," + height + ",0,";
        out.write(header.getBytes(StandardCharsets.US_ASCII), 0, header.length());
        for (int y = 0; y < height; y++) {
            for (int xb = 0; xb < widthBytes; xb++) {
                int value = 0xff;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < width) {
                        int pixel = source.getPixel(x, y);
                        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                        if (Color.alpha(pixel) > 127 && luminance < 128) {
                            value &= ~(0x80 >> bit);
                        }
                    }
                }
                out.write(value);
            }
        }
        return out.toByteArray();
    }
}
