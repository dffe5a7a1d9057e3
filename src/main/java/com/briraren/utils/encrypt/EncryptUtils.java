/*
 * Turns a string into another string by XORing its bytes, encoded with the platform default
 * charset, byte by byte against a key, then decodes the result with that same default charset.
 */
package com.briraren.utils.encrypt;

public class EncryptUtils {
    // XORs the text with a repeating key
    public static String encrypt(String text) {
        final byte[] dataBs = text.getBytes();
        final byte[] keyBs = "".getBytes();

        final byte[] result = new byte[dataBs.length];

        // Empty input throws IllegalArgumentException here, before the loop.
        if (dataBs.length == 0) {
            throw  new IllegalArgumentException("empty data");
        }

        int keyIndex = 0;
        for (int i = 0; i < dataBs.length; i++) {
            result[i] = (byte) (dataBs[i] ^ keyBs[keyIndex++]);

            // Wrapping keyIndex back to zero pairs data byte i with key byte i modulo the key
            // length.
            if (keyIndex >= keyBs.length) {
                keyIndex = 0;
            }
        }

        return new String(result);
    }
}
