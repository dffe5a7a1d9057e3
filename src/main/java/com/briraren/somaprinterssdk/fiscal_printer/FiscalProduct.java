/*
 * Derives the values a fiscal printer article needs from an order line and gives each distinct
 * name-and-price pair a stable article code. codeFor keeps its assignments in two static maps that
 * every instance shares for the life of the process, so equal lines in later orders reuse the same
 * code.
 */
package com.briraren.somaprinterssdk.fiscal_printer;

import com.briraren.somaprinterssdk.entities.OrderItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * One order line as a fiscal printer article: a code, a name, the unit price (the line total with
 * extras divided by the quantity), the quantity, the discount percent and the tax group.
 */
public class FiscalProduct {

    // Article codes the printer accepts run from 1 to 99999.
    private static final int MAX_CODE = 99999;

    // Codes handed out so far, by "name|price" and by code, so each pair keeps one code of its own.
    private static final Map<String, Integer> CODES = new HashMap<>();
    /**
     * The reverse of CODES, used only to tell whether a code is already taken.
     */
    private static final Map<Integer, String> KEYS = new HashMap<>();

    private final int code;
    private final String name;
    private final String price;
    private final String quantity;
    private final String discount;
    private final String taxGroup;

    public FiscalProduct(OrderItem orderItem, String taxGroup) {
        this.name = orderItem.getOrderItemName();
        this.quantity = orderItem.getQuantity();
        BigDecimal total = new BigDecimal(orderItem.getPriceWithExtrasScaled());
        BigDecimal quantityValue = new BigDecimal(quantity);
        // A zero quantity would make divide throw ArithmeticException, so the total becomes the
        // unit price; otherwise a total of 10.00 over a quantity of 3 gives 3.33. The outer
        // setScale also pads the zero-quantity branch, so 7.5 becomes 7.50.
        this.price = (quantityValue.signum() == 0 ? total : total.divide(quantityValue, 2, RoundingMode.HALF_UP))
                .setScale(2, RoundingMode.HALF_UP).toString();
        this.discount = orderItem.getDiscount() != null ? orderItem.getDiscount() : "0.00";
        this.taxGroup = taxGroup;
        // Articles are programmed before the sale, so one code stands for one name at one price:
        // equal lines share it and differing lines get different codes.
        this.code = codeFor(name + "|" + price);
    }

    public int getCode() {
        return code;
    }

    private static synchronized int codeFor(String key) {
        Integer known = CODES.get(key);
        if (known != null) {
            return known;
        }
        // floorMod keeps the starting slot in 0 to 99998 even for a negative hashCode, and each
        // code is the slot plus one, so codes run from 1 to 99999.
        int slot = Math.floorMod(key.hashCode(), MAX_CODE);
        // Linear probing: when a code is taken, the next one is tried, wrapping from 99999 back to
        // 1, for at most MAX_CODE steps.
        for (int i = 0; i < MAX_CODE && KEYS.containsKey(slot + 1); i++) {
            slot = (slot + 1) % MAX_CODE;
        }
        CODES.put(key, slot + 1);
        KEYS.put(slot + 1, key);
        return slot + 1;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * 1 minus the discount percent, kept exact as the printer's sale price uses it: a discount of
     * 15 gives "0.85", 12.5 gives "0.875", no discount gives "1".
     */
    public String getDiscountMultiplier() {
        BigDecimal discountValue = new BigDecimal(discount);
        if (BigDecimal.ZERO.compareTo(discountValue) >= 0) {
            return "1";
        }
        // Dividing by 100 always terminates, so divide without a MathContext cannot throw here.
        return new BigDecimal("100").subtract(discountValue).divide(new BigDecimal("100")).toString();
    }

    public String getTaxGroup() {
        return taxGroup;
    }
}
