/*
 * Accumulates plain text lines ended by newlines and returns them as bytes. Apart from left or
 * centered alignment, every styling, cutting, logo, barcode and charset call does nothing.
 */
package com.briraren.somaprinterssdk.receipt.encode;

import android.graphics.Bitmap;

import com.briraren.somaprinterssdk.utils.CharsetProvider;

public class DefaultStringDataEncoder implements ReceiptEncoder {

    protected CharsetProvider charsetProvider;
    private  StringBuilder builder = new StringBuilder();
    /**
     * Holds across initialize calls; only the two align setters change it.
     */
    private boolean alignCenter = false;
    private int maxCharactersAmount;

    /**
     * maxCharactersAmount is the line width, used only for centering.
     */
    public DefaultStringDataEncoder(CharsetProvider charsetProvider, int maxCharactersAmount) {
        this.charsetProvider = charsetProvider;
        this.maxCharactersAmount = maxCharactersAmount;
    }

    @Override
    public void initialize() {
        // Clears the text but keeps the alignment mode.
        builder = new StringBuilder();
    }

    @Override
    public void setTextCentered() {
        alignCenter = true;
    }

    @Override
    public void setTextAlignLeft() {
        alignCenter = false;
    }

    @Override
    public void addLine(String line) {
        // Centering pads both sides with the same count: width 32 and "TOTAL" give offset 13, so
        // 13 spaces, the text and 13 spaces make 31 characters. Lines at or over the width, and
        // lines one short (offset 0), stay unpadded.
        if (alignCenter && line.length() < maxCharactersAmount) {
            int offset = (maxCharactersAmount - line.length()) / 2;
            String filler = "";
            if (offset > 0) {
                filler = String.format("%" + offset + "c", ' ');
            }
            line = filler + line + filler;
        }
        builder.append(line).append("\n");
    }

    @Override
    public void addLineBreak() {
        addLineBreak(1);
    }

    @Override
    public void addLineBreak(int linesAmount) {
        for (int i = 0; i < linesAmount; i++) {
            // Each break is two spaces plus a newline; zero or negative amounts add nothing.
            builder.append("  \n");
        }
    }

    @Override
    public byte[] getData() {
        // getBytes() with no argument encodes with the platform default charset, not through
        // charsetProvider.
        return builder.toString().getBytes();
    }

    @Override
    public CharsetProvider getCharsetProvider() {
        return charsetProvider;
    }

    @Override
    public void setTextStyleNormal() {
        // not supported
    }

    @Override
    public void setTextStyleBold() {
        // not supported
    }

    @Override
    public void setTextStyleUnderlined() {
        // not supported
    }

    @Override
    public void setTextInverseOn() {
        // not supported
    }

    @Override
    public void setTextInverseOff() {
        // not supported
    }

    @Override
    public void setTextSizeNormal() {
        // not supported
    }

    @Override
    public void setTextSizeLarge() {
        // not supported
    }

    @Override
    public void cutFull() {
        // not supported
    }

    @Override
    public void cutPart() {
        // not supported
    }

    @Override
    public void setLogo(Bitmap bitmap) {
        // not supported
    }

    @Override
    public void addBarcode(int barcodeType, String text) {
        // not supported
    }

    @Override
    public void setBarcodeHeight(int barcodeHeight) {
        // not supported
    }

    @Override
    public void selectFontA() {
        // not supported
    }

    @Override
    public void setCharacterSet(int charsetId) {
        // not supported
    }

    @Override
    public void setCharCode(String charsetName) {
        // not supported
    }
}
