/*
 * Holds a voucher's name, code, tags, type, remaining value, currency and optional start and end
 * timestamps, and formats the value and dates as printable text. Dates are Long values where both
 * null and zero count as absent for the has-checks.
 */
package com.briraren.somaprinterssdk.entities;

import com.briraren.somaprinterssdk.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class VoucherDto {
    private String name;
    private String code;
    private List<String> tags;
    private String type;
    private String leftoverValue;
    private String currency;
    private Long startDate;
    private Long endDate;

    public VoucherDto(String name, String code, List<String> tags, String type, String leftoverValue, String currency, Long startDate, Long endDate) {
        this.name = name;
        this.code = code;
        this.tags = tags;
        this.type = type;
        this.leftoverValue = leftoverValue;
        this.currency = currency;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getCode() {
        return code;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public String getLeftoverValue() {
        return leftoverValue;
    }

    /**
     * Example: currency "EUR" and leftoverValue "12.345" give "EUR 12.35" after HALF_UP rounding,
     * while null or empty text gives "EUR 0.00".
     */
    public String getFormattedLeftoverValue() {
        if (leftoverValue != null && !leftoverValue.isEmpty()) {
            return currency + " " + new BigDecimal(leftoverValue).setScale(2, RoundingMode.HALF_UP).toString();
        }
        return currency + " " + BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString();
    }

    public boolean hasStartDate() {
        return startDate != null && startDate != 0L;
    }

    public boolean hasEndDate() {
        return endDate != null && endDate != 0L;
    }

    public boolean hasName() {
        return name != null && !name.isEmpty();
    }

    /**
     * Only null yields an empty string; a zero timestamp is still passed to Utils.getDateLine, so
     * hasStartDate is the check that also rules out zero.
     */
    public String getFormattedStartDate() {
        if (startDate == null) {
            return "";
        }
        return Utils.getDateLine(startDate);
    }

    public String getFormattedEndDate() {
        if (endDate == null) {
            return "";
        }
        return Utils.getDateLine(endDate);
    }

    public String getName() {
        return name;
    }

    /**
     * Nested constant set; the type field above is held as a plain String.
     */
    public enum Type {
        TAG, DEPOSIT
    }
}
