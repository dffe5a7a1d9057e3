/*
 * Maps timestamps onto business days whose start is moved from midnight by a per-weekday shift in
 * milliseconds. The shifts are keyed by DayOfWeek names such as MONDAY, and a missing day is
 * shifted by 0. getUtcFrame moves a UTC instant into local time and finds the local day on which
 * its business day began. It returns that day's start and the next day's start, each with its own
 * shift, back in UTC. The slot methods find the next date for a given weekday and clock time in a
 * named zone.
 */
package com.briraren.utils;

import com.briraren.constant.CommonConstants;
import com.briraren.utils.dto.ConverterUtils;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;

public class BusinessDayUtils {
    /**
     * returns start and end time of business day which was determined by starting datetime shift
     *
     * @return { start, end }
     */
    public static long[] getUtcFrame(long timestamp, Map<String, Integer> businessDaysStartShifts, String timezoneId) {
        // The offset used is the one in force now, not at timestamp, so across a daylight-saving
        // change the frame is off by the difference.
        long currentZoneOffset = ZoneId.of(timezoneId).getRules().getOffset(java.time.Instant.now()).getTotalSeconds() * 1000;
        return getUtcFrame(timestamp, businessDaysStartShifts, currentZoneOffset);
    }

    public static long[] getUtcFrame(long timestamp, Map<String, Integer> businessDaysStartShifts, long currentZoneOffset) {
        // Example with offset +2h and a MONDAY shift of 4h: Monday 01:00 UTC is 03:00 local, and
        // taking off the 4h gives Sunday 23:00 local, so the frame starts from Sunday midnight
        // local, provided truncateToDay goes to the preceding midnight.
        long convertedTime = timestamp - getBusinessDayOffset(businessDaysStartShifts, getTimezoneDayName(timestamp, currentZoneOffset)) + currentZoneOffset;
        long startOfTheDay = ConverterUtils.truncateToDay(convertedTime);
        long endOfTheDay = ConverterUtils.addNumberOfDays(startOfTheDay, 1);
        // Offset 0 because these values are already on the local scale.
        String firstDayName = getTimezoneDayName(startOfTheDay, 0);
        String secondDayName = getTimezoneDayName(endOfTheDay, 0);
        Integer dayStartShift = getBusinessDayOffset(businessDaysStartShifts, firstDayName);
        Integer dayEndShift = getBusinessDayOffset(businessDaysStartShifts, secondDayName);
        // Continuing the example: Sunday has no shift, so the start is Saturday 22:00 UTC; the end
        // is Monday midnight plus 4h minus 2h, which is Monday 02:00 UTC.
        startOfTheDay = startOfTheDay + dayStartShift - currentZoneOffset;
        endOfTheDay = endOfTheDay + dayEndShift - currentZoneOffset;
        return new long[]{startOfTheDay, endOfTheDay};
    }

    public static Integer getBusinessDayOffset(Map<String, Integer> businessDaysStartShifts, String dayName) {
        return businessDaysStartShifts.getOrDefault(dayName, 0);
    }

    public static String getTimezoneDayName(long timestamp, long currentZoneOffset) {
        // Reads the weekday of the shifted value as if it were UTC, so passing the offset yields
        // the local weekday.
        LocalDateTime date = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp + currentZoneOffset), ZoneOffset.UTC);
        return date.getDayOfWeek().name();
    }

    public static long getUtcTimestampOfSlotInFuture(DayOfWeek dayOfWeek, String timeString, String timezoneId) {
        return getDateTimeOfSlotInFuture(dayOfWeek, timeString, timezoneId).toInstant().toEpochMilli();
    }

    public static long getUtcTimestampOfSlotInFuture(DayOfWeek dayOfWeek, String timeString, String timezoneId, boolean alwaysNext) {
        return getDateTimeOfSlotInFuture(dayOfWeek, timeString, timezoneId, alwaysNext).toInstant().toEpochMilli();
    }

    /**
     * If today in that zone is already the requested weekday, today's date is kept even when the
     * time has passed; otherwise the result is the next matching date, at most six days ahead.
     */
    public static ZonedDateTime getDateTimeOfSlotInFuture(DayOfWeek dayOfWeek, String timeString, String timezoneId) {
        LocalTime time = LocalTime.parse(timeString, CommonConstants.TIME_FORMATTER);
        ZoneId zoneId = ZoneId.of(timezoneId);
        ZonedDateTime zonedDateTime = LocalDateTime.of(LocalDate.now(zoneId), time).atZone(zoneId);
        if (!zonedDateTime.getDayOfWeek().equals(dayOfWeek)) {
            zonedDateTime = zonedDateTime.with(TemporalAdjusters.next(dayOfWeek));
        }
        return zonedDateTime;
    }

    public static ZonedDateTime getDateTimeOfSlotInFuture(DayOfWeek dayOfWeek, String timeString, String timezoneId, boolean alwaysNext) {
        LocalTime time = LocalTime.parse(timeString, CommonConstants.TIME_FORMATTER);
        ZoneId zoneId = ZoneId.of(timezoneId);
        ZonedDateTime zonedDateTime = LocalDateTime.of(LocalDate.now(zoneId), time).atZone(zoneId);
        // This moves exactly seven days; if the target weekday differs, a further move follows,
        // e.g. today Monday and target Wednesday gives nine days ahead.
        if (alwaysNext) {
            zonedDateTime = zonedDateTime.with(TemporalAdjusters.next(zonedDateTime.getDayOfWeek()));
        }
        if (!zonedDateTime.getDayOfWeek().equals(dayOfWeek)) {
            zonedDateTime = zonedDateTime.with(TemporalAdjusters.next(dayOfWeek));
        }
        return zonedDateTime;
    }

    public static ZonedDateTime getDateTimeOfMilliseconds(long timestamp, String timezoneId) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.of(timezoneId));
    }

    /**
     * The zone offset is taken at the timestamp itself, and the result stays on the local scale:
     * the offset is not subtracted back out.
     */
    public static Long truncateToUtcDayStart(Long timestamp, Map<String, Integer> businessDaysStartShifts, String pubTimeZoneId) {
        int timeZoneOffset = ConverterUtils.getZoneOffset(pubTimeZoneId, timestamp);

        // Convert timestamp in pub local time
        long convertedTime = timestamp + timeZoneOffset;

        // Calculate day start in local pub time
        String dayName = ConverterUtils.toLocalDateTime(convertedTime).getDayOfWeek().name();

        return ConverterUtils.truncateToDay(convertedTime - getBusinessDayOffset(businessDaysStartShifts, dayName));
    }
}
