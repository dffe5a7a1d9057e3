/*
 * Shared numeric limits: the largest int and long values, and 256 GiB (2^38 bytes) held as a long.
 */
package com.goterl.lazycode.lazysodium.utils;

public class Constants {
    public static final int UNSIGNED_INT = Integer.MAX_VALUE;
    public static final long SIZE_MAX = Long.MAX_VALUE;
    public static final long GB_256 = 256 * 1024 * 1024 * 1024L;
}
