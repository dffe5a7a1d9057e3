// Stand-in for lazysodium-android (libsodium through JNA; its native library is built for Android only): the calls the soldelia SDK makes, in plain Java.
package com.goterl.lazycode.lazysodium.utils;

/**
 * Key material, made from its hex form.
 */
public class Key {

    private final byte[] key;

    private Key(byte[] key) {
        this.key = key;
    }

    public static Key fromHexString(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex key has an odd length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new Key(bytes);
    }

    public byte[] getAsBytes() {
        return key.clone();
    }
}
