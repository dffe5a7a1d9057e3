/*
 * Keeps the printer's current charset name and turns it into the fixed byte sequence that is sent
 * to the printer for that charset. The static single-char checks are used for column counting in
 * StringPhysicalLengthManager. The setter normalises its input. The getter reports Cp866_2 as
 * Cp866, while getESCCharsetCommand still reads the raw stored value.
 */
package com.briraren.somaprinterssdk.utils;

import com.briraren.somaprinterssdk.entities.Encoding;

public class CharsetProvider {
    /**
     * Callers never see this default: the only constructor runs setCurrentCharset, which
     * overwrites it.
     */
    private String currentCharset = Encoding.UTF_8.title;
    private static final String Cp437 = "Cp437";

    public CharsetProvider(String currentCharset) {
        this.setCurrentCharset(currentCharset);
    }

    public String getCurrentCharset() {
        if (Encoding.Cp866_2.title.equals(currentCharset)) {
            return Encoding.Cp866.title;
        }

        return this.currentCharset;
    }

    /**
     * Null, empty and US_ASCII all become Cp437; any other name is stored as given, without a
     * check.
     */
    public void setCurrentCharset(String currentCharset) {
        if (currentCharset == null || currentCharset.isEmpty()) {
            this.currentCharset = Cp437;
        } else if (Encoding.US_ASCII.title.equals(currentCharset)) {
            this.currentCharset = Cp437;
        } else {
            this.currentCharset = currentCharset;
        }
    }

    /**
     * Compares against the stored name, not getCurrentCharset, so Cp866_2 keeps its own sequence;
     * any unlisted charset, Cp437 included, gets the three-byte default ending in zero, while GBK
     * gets two bytes.
     */
    public byte[] getESCCharsetCommand() {
        if (Encoding.GBK.title.equals(currentCharset)) {
            return new byte[]{0x1c, 0x26};
        }
        if (Encoding.Cp855.title.equals(currentCharset)) {
            return new byte[]{0x1b, 0x74, 0x22};
        }
        if (Encoding.Cp866.title.equals(currentCharset)) {
            return new byte[]{0x1b, 0x74, 0x11};
        }
        if (Encoding.Cp866_2.title.equals(currentCharset)) {
            return new byte[]{0x1b, 0x74, 0x9};
        }
        if (Encoding.Cp1251.title.equals(currentCharset)) {
            return new byte[]{0x1b, 0x74, 0x2e};
        }

        return new byte[]{0x1b, 0x74, 00};
    }

    /**
     * True for 0x1100 to 0x115F and for 0x2E80 upward, false in between; e.g. 0x1100 is true,
     * 0x2000 is false.
     */
    public static boolean asianSymbol(char ch) {
        return ch >= 0x1100 && !(ch >= 0x1160 && ch < 0x2E80);
    }

    public static boolean cyrillicSymbol(char ch) {
        return ch >= 0x0400 && ch <= 0x04D5;
    }
}
