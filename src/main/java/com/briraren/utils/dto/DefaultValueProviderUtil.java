/*
 * Replaces null, blank or non-numeric inputs with defaults: each public method returns its input
 * when a private check accepts it, otherwise a fallback such as zero or the empty string.
 */
package com.briraren.utils.dto;

import java.math.BigDecimal;

public class DefaultValueProviderUtil {

    /**
     * Allows an optional minus sign, digits and an optional fraction of at least one digit, so
     * "-12.5" matches but "+3", "1." and "1e5" do not.
     */
    private final static String NUMERIC_REGEXP = "-?\\d+(\\.\\d+)?";

    public final static String EMPTY_STRING = "";
    public final static String EMPTY_ARRAY = "[]";

    public static String numericElseZero(String value) {
        if (isNumeric(value))
            return value;

        return BigDecimal.ZERO.toString();
    }

    public static String notNullElseEmpty(String value) {
        if (notNull(value)) return value;
        return EMPTY_STRING;
    }

    public static String notBlankElse(String value, String notBlankElse) {
        if (notBlank(value)) return value;
        return notBlankElse;
    }

    public static Integer notNullElseZero(Integer value) {
        return notNull(value) ? value : 0;
    }

    public static Long notNullElseZero(Long value) {
        return notNull(value) ? value : 0;
    }

    /**
     * true if string not null and matches double, integer, negative, positive patterns
     */
    private static boolean isNumeric(String value) {
        return notNull(value) && value.matches(NUMERIC_REGEXP);
    }

    private static boolean notBlank(String value) {
        // Trimming makes an all-whitespace string count as blank, so "  " gets the fallback.
        return notNull(value) && value.trim().length() > 0;
    }

    private static boolean notNull(Integer value) {
        return value != null;
    }

    private static boolean notNull(Long value) {
        return value != null;
    }

    private static boolean notNull(String value) {
        return value != null;
    }
}
