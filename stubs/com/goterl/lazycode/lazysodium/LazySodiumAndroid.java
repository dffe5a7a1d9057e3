// Stand-in for lazysodium-android (libsodium through JNA; its native library is built for Android only): the calls the soldelia SDK makes, in plain Java.
package com.goterl.lazycode.lazysodium;

import com.goterl.lazycode.lazysodium.utils.Key;

import java.nio.charset.StandardCharsets;

/**
 * String and hex conveniences over the primitives of SodiumAndroid.
 */
public class LazySodiumAndroid {

    private final SodiumAndroid sodium;

    public LazySodiumAndroid(SodiumAndroid sodium) {
        this.sodium = sodium;
    }

    public byte[] randomBytesBuf(int size) {
        byte[] buffer = new byte[size];
        sodium.randomBytes(buffer);
        return buffer;
    }

    /**
     * Lower-case hex, two digits per byte.
     */
    public String sodiumBin2Hex(byte[] bin) {
        StringBuilder hex = new StringBuilder(bin.length * 2);
        for (byte b : bin) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /**
     * Boxes the UTF-8 message and returns the box (tag then ciphertext) as hex.
     */
    public String cryptoSecretBoxEasy(String message, byte[] nonce, Key key) {
        return sodiumBin2Hex(sodium.secretBoxEasy(message.getBytes(StandardCharsets.UTF_8), nonce, key.getAsBytes()));
    }
}
