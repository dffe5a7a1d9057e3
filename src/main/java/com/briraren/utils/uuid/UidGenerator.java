/*
 * Produces identifiers in three ways. The first is random strings of letters and digits, split
 * into groups of a given size. The second is random UUID strings. The third is a digit string
 * built from the current date and time in the default time zone.
 */
package com.briraren.utils.uuid;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.UUID;

public class UidGenerator {

    private final static String ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private final static Random rng = new SecureRandom();

    /**
     * Picks one of the 62 letters and digits in ALPHABET, each with equal chance.
     */
    private static char randomChar() {
        return ALPHABET.charAt(rng.nextInt(ALPHABET.length()));
    }

    /**
     * Appends length random characters and writes split before each new group once keyLength
     * characters are in the current one. With a positive keyLength the separator falls only
     * between groups, e.g. length 10, keyLength 4 and '-' give the form xxxx-xxxx-xx. A length of
     * zero or less gives an empty string.
     */
    public static String randomUUID(int length, int keyLength, char split) {
        StringBuilder sb = new StringBuilder();
        int charIndex = 0;
        while (length > 0) {
            if (charIndex == keyLength) {
                sb.append(split);
                charIndex = 0;
            }
            length--;
            charIndex++;
            sb.append(randomChar());
        }
        return sb.toString();
    }


    /**
     * Unlike the static order variant this needs an instance; both return a new random UUID in the
     * 36-character dashed form.
     */
    public String generateOrderItemUid() {
        return UUID.randomUUID().toString();
    }

    public static String generateOrderUid() {
        return UUID.randomUUID().toString();
    }

    public static String generateOrderTimestampUid() {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        // The leading empty string forces string concatenation instead of int addition. Year,
        // padded two-digit fields and three-digit milliseconds then follow one another with no
        // separators.
        return "" + calendar.get(Calendar.YEAR) +
                format(calendar.get(Calendar.MONTH)) +
                format(calendar.get(Calendar.DAY_OF_MONTH)) +
                format(calendar.get(Calendar.HOUR_OF_DAY)) +
                format(calendar.get(Calendar.MINUTE)) +
                format(calendar.get(Calendar.SECOND)) +
                formatMillis(calendar.get(Calendar.MILLISECOND));
    }

    /**
     * Pads 0 to 9 with one zero, e.g. 7 becomes 07; values of 10 or more pass unchanged.
     */
    private static String format(int value) {
        return (value < 10 ? "0" : "")+value;
    }

    /**
     * Pads to three digits: 5 becomes 005, 42 becomes 042, and 999 stays 999.
     */
    private static String formatMillis(int value) {
        if (value < 10) {
            return "00"+value;
        } else if (value < 100) {
            return "0"+value;
        }
        return ""+value;
    }

}
