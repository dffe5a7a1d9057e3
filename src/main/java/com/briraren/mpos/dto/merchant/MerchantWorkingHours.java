/*
 * Describes a weekly schedule keyed by upper-case day name, with each day holding a working-day
 * flag and start/end time strings. The static helpers build seven-day defaults, Monday first, and
 * return them as Gson JSON text. Each helper stands alone and needs no call order.
 */
package com.briraren.mpos.dto.merchant;

import com.google.gson.GsonBuilder;
import com.briraren.utils.rest.ResponseData;

import java.time.DayOfWeek;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter @Setter @ToString @Builder @AllArgsConstructor @NoArgsConstructor
public class MerchantWorkingHours implements ResponseData {

    @Getter @ToString @Builder @AllArgsConstructor @NoArgsConstructor
    public static class TimeRange implements ResponseData {

        /**
         * Only the builder applies this default, so every default schedule below is marked as a
         * working day.
         */
        @Builder.Default
        private boolean workingDay = true;

        /**
         * Cascaded validation from daysOfWeek rejects a range whose slot list is empty.
         */
        @NotEmpty
        @Builder.Default
        private List<TimeSlot> slots = new LinkedList<>();
    }
    @Getter @ToString @Builder @AllArgsConstructor @NoArgsConstructor
    public static class TimeSlot implements ResponseData {


        /**
         * Times are plain text such as "08:00"; nothing here parses them or compares start with
         * end.
         */
        @NotBlank
        private String start;

        @NotBlank
        private String end;
    }

    @Valid
    @NotEmpty
    private LinkedHashMap<String, TimeRange> daysOfWeek;

    public static String getDefaultWorkingDays() {
        LinkedHashMap<String, TimeRange> days = new LinkedHashMap<>();
        days.put(DayOfWeek.MONDAY.name(), getDefaultWorkingHours());
        days.put(DayOfWeek.TUESDAY.name(), getDefaultWorkingHours());
        days.put(DayOfWeek.WEDNESDAY.name(), getDefaultWorkingHours());
        days.put(DayOfWeek.THURSDAY.name(), getDefaultWorkingHours());
        days.put(DayOfWeek.FRIDAY.name(), getDefaultWorkingHours());
        days.put(DayOfWeek.SATURDAY.name(), getDefaultWorkingHours());
        days.put(DayOfWeek.SUNDAY.name(), getDefaultWorkingHours());
        // Each day serializes as e.g.
        // {"workingDay":true,"slots":[{"start":"00:00","end":"23:59"}]} under a top-level
        // daysOfWeek key.
        return new GsonBuilder().create().toJson( MerchantWorkingHours.builder().daysOfWeek( days ).build() );
    }

    /**
     * Same shape as the working-days default, but each day has three two-hour slots: 08:00-10:00,
     * 13:00-15:00 and 18:00-20:00.
     */
    public static String getDefaultDelayedOrdersHours() {
        LinkedHashMap<String, TimeRange> days = new LinkedHashMap<>();
        days.put(DayOfWeek.MONDAY.name(), getDefaultDelayedOrdersTimeRange());
        days.put(DayOfWeek.TUESDAY.name(), getDefaultDelayedOrdersTimeRange());
        days.put(DayOfWeek.WEDNESDAY.name(), getDefaultDelayedOrdersTimeRange());
        days.put(DayOfWeek.THURSDAY.name(), getDefaultDelayedOrdersTimeRange());
        days.put(DayOfWeek.FRIDAY.name(), getDefaultDelayedOrdersTimeRange());
        days.put(DayOfWeek.SATURDAY.name(), getDefaultDelayedOrdersTimeRange());
        days.put(DayOfWeek.SUNDAY.name(), getDefaultDelayedOrdersTimeRange());
        return new GsonBuilder().create().toJson( MerchantWorkingHours.builder().daysOfWeek( days ).build() );
    }

    /**
     * Unlike the schedule helpers, this writes a bare day-to-number map without a daysOfWeek
     * wrapper.
     */
    public static String getDefaultBusinessDayOffsets() {
        Map< String, Long > days = new LinkedHashMap<>(); //{MONDAY=0, TUESDAY=0, WEDNESDAY=0, THURSDAY=0, FRIDAY=0, SATURDAY=0, SUNDAY=0}
        days.put(DayOfWeek.MONDAY.name(), 0l);
        days.put(DayOfWeek.TUESDAY.name(), 0l);
        days.put(DayOfWeek.WEDNESDAY.name(), 0l);
        days.put(DayOfWeek.THURSDAY.name(), 0l);
        days.put(DayOfWeek.FRIDAY.name(), 0l);
        days.put(DayOfWeek.SATURDAY.name(), 0l);
        days.put(DayOfWeek.SUNDAY.name(), 0l);
        return new GsonBuilder().create().toJson( days );
    }


    private static TimeRange getDefaultWorkingHours() {
        // Builds a fresh range on each call, with an immutable one-slot list spanning 00:00 to
        // 23:59.
        return TimeRange.builder().slots( Collections.singletonList( getDefaultWorkingSlot() ) ).build();
    }

    private static TimeSlot getDefaultWorkingSlot() {
        return TimeSlot.builder().start( "00:00" ).end( "23:59" ).build();
    }

    private static TimeRange getDefaultDelayedOrdersTimeRange() {

        // Arrays.asList gives a fixed-size list of three slots in time order.
        return TimeRange.builder().slots(Arrays.asList(
                TimeSlot.builder()
                        .start("08:00")
                        .end("10:00")
                        .build(),
                TimeSlot.builder()
                        .start("13:00")
                        .end("15:00")
                        .build(),
                TimeSlot.builder()
                        .start("18:00")
                        .end("20:00")
                        .build()
        )).build();
    }
}
