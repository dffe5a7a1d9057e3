/*
 * Counts how many print columns a string takes, one or two per UTF-16 char; which chars count as
 * wide depends on the charset, and a null string counts as 0.
 */
package com.briraren.somaprinterssdk.utils;

import com.briraren.somaprinterssdk.entities.Encoding;

public class StringPhysicalLengthManager {

    /**
     * A null charset falls back to the GBK count, and any name other than GBK uses the UTF count.
     */
    public int getLength(String source, String charset) {
        if (source == null)
            return 0;
        if (charset != null) {
            if (Encoding.GBK.title.equals(charset)) {
                return getGBKLength(source);
            } else {
                return getUTFLength(source);
            }
        } else {
            return getGBKLength(source);
        }
    }

    private int getGBKLength(String source) {
        int length = 0;
        char[] chars = source.toCharArray();

        for (char ch : chars) {
            // GBK prints every symbol from 0x1100 up two columns wide, dashes and quotes included.
            if (CharsetProvider.cyrillicSymbol(ch) || ch >= 0x1100) {
                length += 2;
            } else {
                length += 1;
            }
        }

        return length;
    }

    /**
     * Cyrillic stays one column here, so "Жa" counts 2 here but 3 under GBK; a surrogate pair is
     * two chars of 2 each, so it counts 4 under either rule.
     */
    private int getUTFLength(String source) {
        int length = 0;
        char[] chars = source.toCharArray();

        for (char ch : chars) {
            if (CharsetProvider.asianSymbol(ch)) {
                length += 2;
            } else {
                length += 1;
            }
        }

        return length;
    }
}
