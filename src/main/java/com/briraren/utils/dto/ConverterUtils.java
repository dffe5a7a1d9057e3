package com.briraren.utils.dto;

import com.briraren.utils.uuid.UidGenerator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ConverterUtils {

    public static final int MILLISECONDS_IN_MINUTE = 60000;
    public static final int MILLISECONDS_IN_HOUR = 3600000;
    public static final int MILLISECONDS_IN_DAY = 86400000;
    public static final int SECONDS_IN_DAY = 86400;

    private static final String DELIMITER = ",";

    public static List<String> stringToList(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<>();
        }
        // The list returned is fixed-size, so adding to it throws, while the empty list returned
        // above can grow.
        return Arrays.asList(value.split(DELIMITER));
    }

    public static String listToString(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return String.join(DELIMITER, list);
    }

    public static BigDecimal setHumanPrecision(BigDecimal amount) {
        if (amount == null) return BigDecimal.ZERO;
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    public static BigDecimal setPercentagePrecision(BigDecimal amount) {
        if (amount == null) return BigDecimal.ZERO;
        return amount.setScale(7, RoundingMode.HALF_UP);
    }

    public static BigDecimal setHighPrecision(BigDecimal amount) {
        if (amount == null) return BigDecimal.ZERO;
        return amount.setScale(14, RoundingMode.HALF_UP);
    }

    public static BigDecimal convertStringToBigDecimalHumanPrecision(String value) {
        // Only null and "" count as empty; a blank string reaches the BigDecimal constructor and
        // throws NumberFormatException.
        if (isEmpty(value)) return BigDecimal.ZERO;
        return setHumanPrecision(new BigDecimal(value));
    }

    public static BigDecimal convertStringToBigDecimalHighPrecision(String value) {
        if (isEmpty(value)) return BigDecimal.ZERO;
        return setHighPrecision(new BigDecimal(value));
    }

    public static BigDecimal convertPercentToBigDecimal(String value) {
        if (isEmpty(value)) return BigDecimal.ZERO;
        return setPercentagePrecision(new BigDecimal(value));
    }

    public static BigDecimal convertStringToBigDecimalWithPrecision(String value, int precision) {
        if (isEmpty(value)) return BigDecimal.ZERO;
        return new BigDecimal(value).setScale(precision, RoundingMode.HALF_UP);
    }

    public static boolean isEmpty(String value) {
        return value == null || "".equals(value);
    }

    public static String checkOrGenerateUid(String uid) {
        if (uid == null || uid.isEmpty()) return UidGenerator.generateOrderUid();
        return uid;
    }

    public static String getCompositeId(Long localId, Long externalId) {
        // A zero or null external id gives just the local id, which parseCompositeId reads back
        // with external id 0; localId must not be null.
        if (externalId == null || externalId.equals(0L)) return localId.toString();
        else return localId.toString() + "-" + externalId.toString();
    }

    public static long[] parseCompositeId(String compositeId) {
        if(compositeId == null || compositeId.isBlank()){
            return new long[] {0,0};
        }

        // A minus sign also splits, so a negative local id such as "-5" yields three parts and is
        // rejected; a non-numeric part throws NumberFormatException.
        String[] parts = compositeId.split("-");

        long localId;
        long externalId;
        switch (parts.length)
        {
            // The split of a string made only of "-" drops its trailing empty strings and leaves
            // no parts, which yields 0 for both ids.
            case 0:
                localId = 0L;
                externalId = 0L;
                break;
            case 1:
                localId = Long.valueOf(parts[0]);
                externalId = 0L;
                break;
            case 2:
                localId = Long.valueOf(parts[0]);
                externalId = Long.valueOf(parts[1]);
                break;
            default:
                throw new IllegalArgumentException("Bad composite id: " + compositeId);
        }

        return new long[]{localId, externalId};
    }

    /**
     * Returns the received coefficient if it is present, otherwise the custom one.
     *
     * @param customCoefficient   fallback coefficient
     * @param receivedCoefficient preferred coefficient, used when not null or empty
     * @return the received coefficient if not null or empty, else the custom coefficient
     */
    public static String compareValuesGetMeaningful(String customCoefficient, String receivedCoefficient) {
        if (receivedCoefficient == null || receivedCoefficient.isEmpty()) return customCoefficient;
        else return receivedCoefficient;
    }

    /**
     * Converts a string representation of service fee to a BigDecimal value.
     * The service fee is rounded to four decimal places using HALF_UP rounding mode.
     *
     * @param serviceFee The string representation of the service fee.
     * @return A BigDecimal representing the service fee with four decimal places,
     * or BigDecimal.ZERO with scale 4 if serviceFee is null or empty.
     */
    public static BigDecimal convertServiceFee(String serviceFee) {
        if (serviceFee == null || serviceFee.isEmpty())
            return new BigDecimal("0.0000");
        else return new BigDecimal(serviceFee).setScale(4, RoundingMode.HALF_UP);
    }

    /**
     * Converts a string representation of turnover tax to a BigDecimal value.
     * The turnover tax is rounded to four decimal places using HALF_UP rounding mode.
     *
     * @param turnoverTax The string representation of the turnover tax in %
     * @return A BigDecimal representing the turnover tax with four decimal places,
     * or BigDecimal.ZERO with scale 4 if turnoverTax is null or empty.
     */
    public static BigDecimal convertTurnoverTax(String turnoverTax) {
        if (turnoverTax == null || turnoverTax.isEmpty())
            return new BigDecimal("0.0000");
        else return new BigDecimal(turnoverTax).setScale(4, RoundingMode.HALF_UP);
    }


    /**
     * Converts a Set<Long> into a String by joining the elements of the set with a comma.
     */
    public static String setLongToString(Set<Long> ids) {
        // Throws on a null set; the order of the ids follows the set's iteration order.
        return String.join(",", ids.stream().map(String::valueOf).collect(Collectors.toList()));
    }


    /**
     * Converts a string into a Set<Long>.
     * If the string is null, empty or "[]", an empty set is returned.
     * The string is expected to be a comma-separated list of long values.
     * Square brackets in the string are removed.
     */
    public static Set<Long> stringToSetLong(String ids) {
        if (ids == null || "".equals(ids) || "[]".equals(ids)) return new HashSet<>();
        // Brackets are removed wherever they occur; spaces after commas are not trimmed and make
        // Long.valueOf throw.
        return Arrays.stream(ids.replaceAll("\\[|\\]", "").split(","))
                .map(Long::valueOf)
                .collect(Collectors.toSet());
    }

    /**
     * The fields are not zero-padded, so different times can give the same string: 1:11 and 11:1
     * both give "111".
     */
    public static String generateUid(Date date) {
        Calendar c = GregorianCalendar.getInstance();
        c.setTime(date);
        return
                "" +
                        c.get(Calendar.YEAR) +
                        (c.get(Calendar.MONTH) + 1) +
                        c.get(Calendar.DAY_OF_MONTH) +
                        c.get(Calendar.HOUR_OF_DAY) +
                        c.get(Calendar.MINUTE) +
                        c.get(Calendar.SECOND) +
                        c.get(Calendar.MILLISECOND);
    }

    /**
     * Rounds down to a multiple of a UTC day, so 90000000 becomes 86400000; negative timestamps
     * round toward zero, not to the earlier day.
     */
    public static long truncateToDay(long timestamp) {
        return timestamp / MILLISECONDS_IN_DAY * MILLISECONDS_IN_DAY;
    }

    public static long truncateToHour(long timestamp) {
        // Returns the hour of the UTC day, not a timestamp: 90000000 is 3600000 ms past midnight,
        // giving 1.
        return (timestamp - truncateToDay(timestamp)) / MILLISECONDS_IN_HOUR;
    }

    public static long truncateToEndDay(long timestamp) {
        // Last millisecond of the same UTC day, so 90000000 gives 172799999.
        return timestamp / MILLISECONDS_IN_DAY * MILLISECONDS_IN_DAY + MILLISECONDS_IN_DAY - 1;
    }

    public static List<Long> getDatesBetween(long startTime, long endTime) {
        final List<Long> timestamps = new ArrayList<>();
        // Starts at the UTC midnight of startTime, so that day is included even when startTime
        // falls later in it; returns an empty list when endTime is before that midnight.
        for (long i = truncateToDay(startTime); i <= endTime; i += MILLISECONDS_IN_DAY) {
            timestamps.add(truncateToDay(i));
        }
        return timestamps;
    }

    public static BigDecimal stringToDecimal(String val) {
        // Only "0" is mapped to the constant ZERO; "0.00" keeps its scale of 2.
        if (val == null || val.length() == 0 || val.equals("0")) return BigDecimal.ZERO;
        return new BigDecimal(val);
    }

    public static BigDecimal longToDecimal(Long lval) {
        if (lval == null) return BigDecimal.ZERO;
        return new BigDecimal(lval);
    }

    public static BigDecimal intToDecimal(Integer ival) {
        if (ival == null) return BigDecimal.ZERO;
        return new BigDecimal(ival);
    }

    public static BigDecimal divideWithHighPrecision(BigDecimal num, BigDecimal div) {
        final List<BigDecimal> values = Arrays.asList(num, div);
        // zero of any scale (e.g. 0.00) counts as zero
        if (num == null || div == null || values.stream().anyMatch(v -> v.signum() == 0)) return BigDecimal.ZERO;
        // With 14 places and HALF_UP, 1/3 gives 0.33333333333333.
        return num.divide(div, 14, RoundingMode.HALF_UP);
    }

    /**
     * Returns the provided timestamp adjusted to the specified time zone.
     *
     * @param timestamp The original timestamp in milliseconds since the Unix epoch.
     * @param timeZone  The time zone identifier (e.g., "Europe/London").
     * @return The adjusted timestamp.
     */
    public static long getDateInTimeZone(String timeZone, long timestamp) {
        ZoneId zoneId = ZoneId.of(timeZone);
        ZoneOffset offset = zoneId.getRules().getOffset(Instant.ofEpochMilli(timestamp));
        // The offset is taken at the instant itself, so daylight saving is respected; an offset of
        // +3h adds 10800000 ms.
        return timestamp + offset.getTotalSeconds() * 1000; // Convert offset to milliseconds
    }

    public static int getZoneOffset(String timeZone, long timestamp) {
        ZoneId zoneId = ZoneId.of(timeZone);
        ZoneOffset offset = zoneId.getRules().getOffset(Instant.ofEpochMilli(timestamp));
        return offset.getTotalSeconds() * 1000;
    }

    /**
     * Uses the offset in effect now, which may differ from the one at the timestamp being
     * converted.
     */
    public static int getZoneOffset(String timeZone) {
        ZoneId zoneId = ZoneId.of(timeZone);
        ZoneOffset offset = zoneId.getRules().getOffset(Instant.now());
        return offset.getTotalSeconds() * 1000;
    }


    /**
     * Subtracts the offset valid at the given instant, which is the inverse of getDateInTimeZone
     * except near an offset change; a null timestamp gives 0.
     */
    public static long adjustDateToTimezone(Long timestamp, String timeZone) {
        return timestamp != null
                ? timestamp - getZoneOffset(timeZone, timestamp)
                : 0;
    }

    /**
     * Adds the offset configured for the day of week (in UTC) of the given timestamp.
     */
    public static long addBusinessOffset(long valueInMs, Map<String, Integer> offSetMap) {
        // The weekday is taken in UTC, so a local time just after midnight may fall on the
        // previous UTC day; days missing from the map add 0.
        DayOfWeek dayOfWeek = LocalDateTime
                .ofInstant(Instant.ofEpochMilli(valueInMs), ZoneOffset.UTC)
                .getDayOfWeek();

        return valueInMs + offSetMap.getOrDefault(dayOfWeek.name(), 0);
    }

    public static LocalDateTime toLocalDateTime(Long millis) {
        return toLocalDateTime(millis, ZoneOffset.UTC.getId());
    }

    public static LocalDateTime toLocalDateTime(Long millis, String timeZone) {
        return Instant.ofEpochMilli(millis)
                .atZone(ZoneId.of(timeZone))
                .toLocalDateTime();
    }

    public static long addNumberOfDays(long timestamp, int numOfDays) {
        return timestamp + ((long) numOfDays * MILLISECONDS_IN_DAY);
    }
}
