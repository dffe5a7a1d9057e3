// Stand-in for lazysodium-android (libsodium through JNA; its native library is built for Android only): the calls the soldelia SDK makes, in plain Java.
package com.goterl.lazycode.lazysodium;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The primitives the SDK uses, in plain Java: random bytes and the XSalsa20-Poly1305 secret box
 * (NaCl crypto_secretbox: 16-byte tag followed by the ciphertext).
 */
public class SodiumAndroid {

    private static final int[] SIGMA = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};
    private static final BigInteger P1305 = BigInteger.ONE.shiftLeft(130).subtract(BigInteger.valueOf(5));

    private final SecureRandom random = new SecureRandom();

    public void randomBytes(byte[] buffer) {
        random.nextBytes(buffer);
    }

    /**
     * Encrypts with a 24-byte nonce and 32-byte key; returns tag (16 bytes) then ciphertext.
     */
    public byte[] secretBoxEasy(byte[] message, byte[] nonce, byte[] key) {
        // Returns a new box instead of writing into a caller's buffer as libsodium's
        // crypto_secretbox_easy does, and throws on a nonce other than 24 bytes or a key other
        // than 32.
        if (nonce.length != 24 || key.length != 32) {
            throw new IllegalArgumentException("secret box needs a 24-byte nonce and a 32-byte key");
        }
        byte[] subKey = hSalsa20(key, nonce);
        byte[] stream = salsa20Stream(subKey, nonce, 32 + message.length);
        byte[] box = new byte[16 + message.length];
        for (int i = 0; i < message.length; i++) {
            box[16 + i] = (byte) (message[i] ^ stream[32 + i]);
        }
        byte[] polyKey = new byte[32];
        System.arraycopy(stream, 0, polyKey, 0, 32);
        byte[] cipher = new byte[message.length];
        System.arraycopy(box, 16, cipher, 0, message.length);
        System.arraycopy(poly1305(cipher, polyKey), 0, box, 0, 16);
        return box;
    }

    private static int load(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }

    private static void store(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >>> 8);
        b[off + 2] = (byte) (v >>> 16);
        b[off + 3] = (byte) (v >>> 24);
    }

    private static int[] initialState(byte[] key, byte[] in16) {
        int[] x = new int[16];
        x[0] = SIGMA[0];
        x[5] = SIGMA[1];
        x[10] = SIGMA[2];
        x[15] = SIGMA[3];
        for (int i = 0; i < 4; i++) {
            x[1 + i] = load(key, 4 * i);
            x[11 + i] = load(key, 16 + 4 * i);
            x[6 + i] = load(in16, 4 * i);
        }
        return x;
    }

    private static void rounds(int[] x) {
        for (int i = 0; i < 10; i++) {
            quarter(x, 0, 4, 8, 12);
            quarter(x, 5, 9, 13, 1);
            quarter(x, 10, 14, 2, 6);
            quarter(x, 15, 3, 7, 11);
            quarter(x, 0, 1, 2, 3);
            quarter(x, 5, 6, 7, 4);
            quarter(x, 10, 11, 8, 9);
            quarter(x, 15, 12, 13, 14);
        }
    }

    private static void quarter(int[] x, int a, int b, int c, int d) {
        x[b] ^= Integer.rotateLeft(x[a] + x[d], 7);
        x[c] ^= Integer.rotateLeft(x[b] + x[a], 9);
        x[d] ^= Integer.rotateLeft(x[c] + x[b], 13);
        x[a] ^= Integer.rotateLeft(x[d] + x[c], 18);
    }

    private static byte[] hSalsa20(byte[] key, byte[] nonce) {
        byte[] in = new byte[16];
        System.arraycopy(nonce, 0, in, 0, 16);
        int[] x = initialState(key, in);
        rounds(x);
        byte[] out = new byte[32];
        int[] pick = {0, 5, 10, 15, 6, 7, 8, 9};
        for (int i = 0; i < 8; i++) {
            store(out, 4 * i, x[pick[i]]);
        }
        return out;
    }

    private static byte[] salsa20Stream(byte[] key, byte[] nonce, int length) {
        byte[] out = new byte[length];
        byte[] in = new byte[16];
        System.arraycopy(nonce, 16, in, 0, 8);
        for (long block = 0; block * 64 < length; block++) {
            for (int i = 0; i < 8; i++) {
                in[8 + i] = (byte) (block >>> (8 * i));
            }
            int[] start = initialState(key, in);
            int[] x = start.clone();
            rounds(x);
            byte[] bytes = new byte[64];
            for (int i = 0; i < 16; i++) {
                store(bytes, 4 * i, x[i] + start[i]);
            }
            int off = (int) (block * 64);
            System.arraycopy(bytes, 0, out, off, Math.min(64, length - off));
        }
        return out;
    }

    private static BigInteger littleEndian(byte[] b, int off, int len) {
        byte[] be = new byte[len + 1];
        for (int i = 0; i < len; i++) {
            be[len - i] = b[off + i];
        }
        return new BigInteger(be);
    }

    private static byte[] poly1305(byte[] message, byte[] key) {
        byte[] rBytes = new byte[16];
        System.arraycopy(key, 0, rBytes, 0, 16);
        rBytes[3] &= 15;
        rBytes[7] &= 15;
        rBytes[11] &= 15;
        rBytes[15] &= 15;
        rBytes[4] &= (byte) 252;
        rBytes[8] &= (byte) 252;
        rBytes[12] &= (byte) 252;
        BigInteger r = littleEndian(rBytes, 0, 16);
        BigInteger s = littleEndian(key, 16, 16);
        BigInteger acc = BigInteger.ZERO;
        for (int off = 0; off < message.length; off += 16) {
            int len = Math.min(16, message.length - off);
            BigInteger n = littleEndian(message, off, len).setBit(8 * len);
            acc = acc.add(n).multiply(r).mod(P1305);
        }
        acc = acc.add(s);
        byte[] tag = new byte[16];
        for (int i = 0; i < 16; i++) {
            tag[i] = (byte) acc.shiftRight(8 * i).intValue();
        }
        return tag;
    }
}
