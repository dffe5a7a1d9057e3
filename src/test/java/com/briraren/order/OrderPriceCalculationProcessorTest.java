/*
 * Pins down the price arithmetic of OrderPriceCalculationProcessor on one fixed two-item order.
 * The order is checked once as dine-in, and then with a delivery fee as delivery and as takeaway.
 * Each expected figure is worked out in a comment from the inputs that order() builds.
 */
package com.briraren.order;

import static org.junit.Assert.assertEquals;

import com.briraren.order.dto.calculation.OrderCalculationDto;
import com.briraren.order.dto.calculation.OrderItemCalculationDto;
import com.briraren.order.dto.calculation.OrderItemPropertyOptionCalculationDto;
import com.briraren.order.dto.calculation.OrderType;
import com.briraren.order.service.calculation.OrderPriceCalculationProcessor;

import org.junit.Test;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

public class OrderPriceCalculationProcessorTest {

    private final OrderPriceCalculationProcessor processor = new OrderPriceCalculationProcessor();

    /**
     * Every option has quantity 1. Going by the asserted subtotal, a compulsory price is
     * discounted with the base price, an optional one is added undiscounted per unit, and a
     * packing price is discounted but counted once per line, not per quantity.
     */
    private static OrderItemPropertyOptionCalculationDto option(String price, boolean compulsory, boolean packing) {
        return OrderItemPropertyOptionCalculationDto.builder().price(new BigDecimal(price)).quantity(1)
                .compulsory(compulsory).packing(packing).build();
    }

    // Soup: 10 + compulsory 2 + optional 3 + packing 1, two of them, 10% voucher.
    // Bread: 5 with a 20% item discount. Order: 10% discount, 10% service fee, 20% tax, -0.01 rounding.
    private static OrderCalculationDto order(OrderType type, String deliveryFee) {
        OrderItemCalculationDto soup = OrderItemCalculationDto.builder().price(new BigDecimal("10")).quantity(new BigDecimal("2"))
                .voucherDiscount(new BigDecimal("0.1"))
                .options(Arrays.asList(option("2", true, false), option("3", false, false), option("1", false, true))).build();
        OrderItemCalculationDto bread = OrderItemCalculationDto.builder().price(new BigDecimal("5")).quantity(BigDecimal.ONE)
                .discount(new BigDecimal("0.2")).build();
        return OrderCalculationDto.builder().items(Arrays.asList(soup, bread)).type(type)
                .discount(new BigDecimal("0.1")).serviceFee(new BigDecimal("0.1")).tax(new BigDecimal("0.2"))
                .rounding(new BigDecimal("-0.01")).deliveryFeeAmount(deliveryFee == null ? null : new BigDecimal(deliveryFee)).build();
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        // Rounds to four places half-up and strips zeros before comparing. BigDecimal.equals
        // compares scale too, so 32.5000 must become 32.5, and a zero result becomes plain 0.
        assertEquals(new BigDecimal(expected), actual.setScale(4, RoundingMode.HALF_UP).stripTrailingZeros());
    }

    @Test
    public void dineInTotalsApplyDiscountsThenServiceFeeThenTax() {
        OrderCalculationDto order = order(OrderType.DINE_IN, null);
        // soup ((10+2)*0.9+3)*2 + 1*0.9 = 28.5, bread 5*0.8 = 4
        assertAmount("32.5", processor.calculateSubTotal(order));
        // 36 undiscounted - 32.5 + 32.5*0.1
        assertAmount("6.75", processor.calculateTotalDiscount(order));
        // This is 32.5 × 0.1. The total discount above adds it to the item-level 3.5, which is 36
        // − 32.5: soup (10+2+3)×2+1 = 31, plus bread 5.
        assertAmount("3.25", processor.calculateTotalOrderDiscount(order));
        // 29.25 * 1.2 * 0.1
        assertAmount("3.51", processor.calculateTotalServiceFee(order));
        // 29.25 * 1.1 * 0.2
        assertAmount("6.435", processor.calculateTotalTax(order));
        // 29.25 * 1.1 * 1.2 - 0.01
        assertAmount("38.6", processor.calculateTotalPrice(order));
    }

    @Test
    public void deliveryHasNoServiceFeeButAddsDeliveryFeeAfterTax() {
        // Delivery charges no service fee even though the order sets 0.1.
        assertAmount("0", processor.calculateTotalServiceFee(order(OrderType.DELIVERY, "5")));
        // 29.25 * 1.2 - 0.01 + 5
        assertAmount("40.09", processor.calculateTotalPrice(order(OrderType.DELIVERY, "5")));
        // a negative delivery fee adds nothing
        assertAmount("35.09", processor.calculateTotalPrice(order(OrderType.TAKEAWAY, "-5")));
    }
}
