/*
 * Billing periods pairing a display label with a fixed length in milliseconds.
 */
package com.briraren.enumerated;

public enum BillingPeriod {
    /**
     * The final 1000L makes the last multiply a long one: 30*24*60*60 is 2,592,000 as an int, and
     * times 1000 gives 2,592,000,000 ms, which is above the int range.
     */
    MONTH ("Per month", 30 * 24 * 60 * 60 * 1000L),
    YEAR ("Per year", 365 * 24 * 60 * 60 * 1000L),
    /**
     * LIFE_TIME is a finite five 365-day years, 157,680,000,000 ms.
     */
    LIFE_TIME("Life time",  5 * 365 * 24 * 60 * 60 * 1000L);

    private String displayLabel;
    private Long periodDurationMs;

    public String getDisplayLabel() {
        return displayLabel;
    }

    public Long getPeriodDurationMs() {
        return periodDurationMs;
    }

    BillingPeriod(String displayLabel, Long periodDurationMs) {
        this.displayLabel = displayLabel;
        this.periodDurationMs = periodDurationMs;
    }
}
