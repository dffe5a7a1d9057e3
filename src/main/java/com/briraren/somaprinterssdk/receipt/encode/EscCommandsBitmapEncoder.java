/*
 * Lets the parent encoder build the receipt as text, then draws that text, with the optional logo
 * on top, into one white bitmap and returns it as ESC/POS raster bytes. The character count passed
 * to the parent matches the bitmap's width, so the parent's line breaks fit the drawn lines.
 * setLogo must be called before getData for the logo to appear.
 */
package com.briraren.somaprinterssdk.receipt.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.briraren.somaprinterssdk.entities.PaperWidth;
import com.briraren.somaprinterssdk.utils.CharsetProvider;
import com.briraren.somaprinterssdk.utils.Utils;

/**
 * For printers that cannot print the receipt's characters themselves: the text is laid out as
 * plain lines, drawn in a monospace font into one bitmap of the paper's width, and sent as an
 * ESC/POS raster image.
 */
public class EscCommandsBitmapEncoder extends DefaultStringDataEncoder {

    private final Context context;
    private final int bitmapWidth;
    private final int charactersPerLine;
    private Bitmap logo;

    public EscCommandsBitmapEncoder(CharsetProvider charsetProvider, Context context, String paperWidthName) {
        // Same widths as PrinterDto gives the bitmap path: 28 characters on 80 mm, 25 otherwise.
        this(charsetProvider, context, PaperWidth.MM80.title.equals(paperWidthName) ? 512 : 384,
                PaperWidth.MM80.title.equals(paperWidthName) ? 28 : 25);
    }

    private EscCommandsBitmapEncoder(CharsetProvider charsetProvider, Context context, int bitmapWidth, int charactersPerLine) {
        super(charsetProvider, charactersPerLine);
        this.context = context;
        this.bitmapWidth = bitmapWidth;
        this.charactersPerLine = charactersPerLine;
    }

    @Override
    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    @Override
    public byte[] getData() {
        // new String uses the platform default charset to turn the parent's bytes back into text.
        String text = new String(super.getData());
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.MONOSPACE);
        // A monospace glyph is about 0.6 of the text size wide, so a full line fills the width.
        textPaint.setTextSize(bitmapWidth / (charactersPerLine * 0.6f));
        // The text size works out to 512 / (28 × 0.6) ≈ 30.5 px on 80 mm paper and 384 / (25 ×
        // 0.6) = 25.6 px otherwise. StaticLayout wraps any line wider than the bitmap instead of
        // cutting it off.
        StaticLayout layout = new StaticLayout(text, textPaint, bitmapWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        int logoHeight = logo != null ? logo.getHeight() : 0;
        // createBitmap rejects a zero height, so an empty receipt with no logo still gets a bitmap
        // one pixel high.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, Math.max(1, logoHeight + layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (logo != null) {
            // A logo 300 px wide on 512 px starts at x = 106, while a logo wider than the paper
            // starts at 0 and is cut off on the right.
            canvas.drawBitmap(logo, Math.max(0, (bitmapWidth - logo.getWidth()) / 2f), 0, null);
        }
        canvas.translate(0, logoHeight);
        layout.draw(canvas);
        return Utils.encodeBitmapToEscCommands(bitmap, false);
    }
}
