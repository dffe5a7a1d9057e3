/*
 * Checks ConverterUtils' composite ids, two longs joined by a hyphen, in both directions.
 */
package com.briraren.utils.dto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ConverterUtilsTest {

    @Test
    public void compositeIdRoundTripsAndRejectsBadIds() {
        assertEquals("12-34", ConverterUtils.getCompositeId(12L, 34L));
        // A zero second id is left out, and parsing puts it back as 0; blank text gives two zeros,
        // and three parts throw.
        assertEquals("12", ConverterUtils.getCompositeId(12L, 0L));
        assertArrayEquals(new long[]{12, 34}, ConverterUtils.parseCompositeId("12-34"));
        assertArrayEquals(new long[]{12, 0}, ConverterUtils.parseCompositeId("12"));
        assertArrayEquals(new long[]{0, 0}, ConverterUtils.parseCompositeId(" "));
        assertThrows(IllegalArgumentException.class, () -> ConverterUtils.parseCompositeId("1-2-3"));
    }
}
