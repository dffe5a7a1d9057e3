/*
 * Adjusts per-item money values so they add up to a target total after rounding, by moving items
 * one cent at a time. Each public reconcile method sums the items at a rounding scale and
 * subtracts that sum from the target. It then passes the signed difference, with a step of plus or
 * minus 0.01, to a private helper that walks the items once in iteration order. The map-based
 * methods change the caller's values in place. The SimpleItem methods parse string amounts,
 * rewrite the same objects and also return them in a new list.
 */
package com.briraren.report.calculation;

import com.briraren.report.schema.SimpleItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReconcileUtils {

    /**
     * Scale and rounding used by the human-precision methods, and by the SimpleItem methods when
     * rounding the total.
     */
    private static final int DECIMAL_SCALE = 2;
    /**
     * Fixed size of every adjustment, whatever scale a caller passes; its sign is flipped when the
     * rounded sum is above the target.
     */
    private static final BigDecimal PRECISION_STEP = new BigDecimal("0.01");
    private static final RoundingMode ROUNDING_MODE = RoundingMode.HALF_UP;

    /**
     * Fixes the scale at two places with HALF_UP, for products keyed by String.
     */
    public static void reconcileProductSalesWithOptionsHumanPrecision(
            final Map<String, ProductResponseDto> products, final BigDecimal amount) {
        reconcileProductSalesWithOptions(products, amount, DECIMAL_SCALE, ROUNDING_MODE);
    }

    /**
     * Example at scale 2: amount 10.00 and three products each receiving 3.333 round to 3.33,
     * giving a sum of 9.99 and a difference of 0.01. The first product with a positive received
     * value becomes 3.343, and the others stay as they are.
     */
    public static void reconcileProductSalesWithOptions(
            final Map<String, ProductResponseDto> products, final BigDecimal amount,
            int decimalPrecision, RoundingMode roundingMode) {
        // Only the sum is rounded; the stored received values keep their own scale and are stepped
        // unrounded.
        final BigDecimal summed = products.values().stream()
                .map(p -> p.getReceived().setScale(decimalPrecision, roundingMode))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        final BigDecimal difference = amount.subtract(summed);
        // The sign of the difference picks the step direction; an exact zero changes nothing, and
        // compareTo ignores scale, so 0.00 counts as zero.
        if (difference.compareTo(BigDecimal.ZERO) < 0) {
            updateProductItemsWithOptions(products, difference, PRECISION_STEP.negate());
        } else if (difference.compareTo(BigDecimal.ZERO) > 0) {
            updateProductItemsWithOptions(products, difference, PRECISION_STEP);
        }
    }

    public static void reconcileProductSalesHumanPrecision(
            final Map<Long, ProductResponseDto> products, final BigDecimal amount) {
        reconcileProductSales(products, amount, DECIMAL_SCALE, ROUNDING_MODE);
    }

    /**
     * Same logic as reconcileProductSalesWithOptions apart from the Long key type.
     */
    public static void reconcileProductSales(
            final Map<Long, ProductResponseDto> products, final BigDecimal amount,
            int decimalPrecision, RoundingMode roundingMode) {
        final BigDecimal summed = products.values().stream()
                .map(p -> p.getReceived().setScale(decimalPrecision, roundingMode))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        final BigDecimal difference = amount.subtract(summed);
        if (difference.compareTo(BigDecimal.ZERO) < 0) {
            updateProductItems(products, difference, PRECISION_STEP.negate());
        } else if (difference.compareTo(BigDecimal.ZERO) > 0) {
            updateProductItems(products, difference, PRECISION_STEP);
        }
    }

    /**
     * Makes one pass over the entries in the map's iteration order, so each item moves by at most
     * one step, and which items absorb the cents depends on that order. The difference is a local
     * count toward zero; the caller sees only the updated received values.
     */
    private static void updateProductItems(
            final Map<Long, ProductResponseDto> items, BigDecimal difference, final BigDecimal precisionStep) {
        for (Map.Entry<Long, ProductResponseDto> entry : items.entrySet()) {
            final ProductResponseDto item = entry.getValue();
            final BigDecimal received = item.getReceived();
            // Checked before touching the item, so once the difference is used up the remaining
            // items are left alone.
            if (difference.compareTo(BigDecimal.ZERO) == 0) {
                break;
            }
            // Items with zero or negative received are skipped and consume none of the difference.
            if (received.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal updatedReceived = received.add(precisionStep);
                item.setReceived(updatedReceived);
                difference = difference.subtract(precisionStep);
            }
        }
    }

    /**
     * String-keyed copy of updateProductItems, with the same single-pass, positive-only rule.
     */
    private static void updateProductItemsWithOptions(
            final Map<String, ProductResponseDto> items, BigDecimal difference, final BigDecimal precisionStep) {
        for (Map.Entry<String, ProductResponseDto> entry : items.entrySet()) {
            final ProductResponseDto item = entry.getValue();
            final BigDecimal received = item.getReceived();
            if (difference.compareTo(BigDecimal.ZERO) == 0) {
                break;
            }
            if (received.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal updatedReceived = received.add(precisionStep);
                item.setReceived(updatedReceived);
                difference = difference.subtract(precisionStep);
            }
        }
    }

    /**
     * Example: the values 5.005 and 5.005 round to 5.01 each, for a sum of 10.02. With an amount
     * of 10.00 the difference is -0.02 and the step is -0.01. Both entries become 4.995 as the
     * difference goes from -0.02 to -0.01 to 0.
     */
    public static void reconcileSalesHumanPrecision(
            final Map<String, BigDecimal> sales, final BigDecimal amount) {
        final BigDecimal summated = sales.values().stream()
                .map(a -> a.setScale(DECIMAL_SCALE, ROUNDING_MODE))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        final BigDecimal difference = amount.subtract(summated);
        if (difference.compareTo(BigDecimal.ZERO) < 0) {
            updateSalesItems(sales, difference, PRECISION_STEP.negate());
        } else if (difference.compareTo(BigDecimal.ZERO) > 0) {
            updateSalesItems(sales, difference, PRECISION_STEP);
        }
    }

    /**
     * Rounds the sum at the given scale, but updateSalesItems still moves values in 0.01 steps.
     */
    public static void reconcileSales(
            final Map<String, BigDecimal> sales, final BigDecimal amount,
            int decimalPrecision, RoundingMode roundingMode) {
        final BigDecimal summated = sales.values().stream()
                .map(a -> a.setScale(decimalPrecision, roundingMode))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        final BigDecimal difference = amount.subtract(summated);
        if (difference.compareTo(BigDecimal.ZERO) < 0) {
            updateSalesItems(sales, difference, PRECISION_STEP.negate());
        } else if (difference.compareTo(BigDecimal.ZERO) > 0) {
            updateSalesItems(sales, difference, PRECISION_STEP);
        }
    }

    /**
     * Single pass in map order that steps only positive values; each visited entry is written
     * back, even when unchanged.
     */
    private static void updateSalesItems(
            final Map<String, BigDecimal> items, BigDecimal difference, final BigDecimal precisionStep) {
        for (Map.Entry<String, BigDecimal> compositeKeySummatedSale : items.entrySet()) {
            BigDecimal val = compositeKeySummatedSale.getValue();
            if (difference.compareTo(BigDecimal.ZERO) == 0) {
                break;
            }
            if (val.compareTo(BigDecimal.ZERO) > 0) {
                val = val.add(precisionStep);
                difference = difference.subtract(precisionStep);
            }
            // BigDecimal is immutable, so the stepped value lives only in val until this put
            // stores it under the same key.
            items.put(compositeKeySummatedSale.getKey(), val);
        }
    }

    /**
     * Amounts are parsed with new BigDecimal(String), which throws NumberFormatException for text
     * that is not a number. Example: items 3.33, 3.33 and 3.33 with total 10 give 10.00 minus
     * 9.99, so the first nonzero item becomes 3.34.
     */
    public static List<SimpleItem> reconcileSimpleItems(
            List<SimpleItem> items, final BigDecimal total) {
        final BigDecimal summated = items.stream()
                .map(i -> new BigDecimal(i.getAmount()))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        // Only the total is rounded; the parsed item amounts are summed at their own scale.
        BigDecimal difference = total.setScale(DECIMAL_SCALE, RoundingMode.HALF_UP).subtract(summated);
        return reconcileAmount(difference, items);
    }

    /**
     * Same as reconcileSimpleItems, except that a list whose amounts sum to zero is returned
     * untouched whatever the total is.
     */
    public static List<SimpleItem> reconcilePaymentMethodsSimpleItems(
            List<SimpleItem> items, final BigDecimal total) {
        final BigDecimal summated = items.stream()
                .map(i -> new BigDecimal(i.getAmount()))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        if (summated.compareTo(BigDecimal.ZERO) == 0) {
            return items;
        }
        BigDecimal difference = total.setScale(DECIMAL_SCALE, RoundingMode.HALF_UP).subtract(summated);
        return reconcileAmount(difference, items);
    }

    private static List<SimpleItem> reconcileAmount(
            final BigDecimal difference, final List<SimpleItem> items) {
        // Differences smaller than one step, such as 0.004, are ignored and the list is returned
        // as given.
        if ((difference.compareTo(BigDecimal.ZERO) != 0)
                && (difference.abs().compareTo(PRECISION_STEP) >= 0)
        ) {
            if (difference.compareTo(BigDecimal.ZERO) < 0) {
                return negativeUpdateSimpleItems(items, difference);
            } else {
                return positiveUpdateSimpleItems(items, difference);
            }
        }
        return items;
    }

    /**
     * Adds 0.01 to each item with a nonzero amount, negative amounts included, until the
     * difference reaches zero. The returned list is new but holds the same SimpleItem objects in
     * their original order, with amounts rewritten in place.
     */
    private static List<SimpleItem> positiveUpdateSimpleItems(
            List<SimpleItem> items, BigDecimal difference) {
        List<SimpleItem> updatedItems = new ArrayList<>();
        for (SimpleItem item : items) {
            if (difference.compareTo(BigDecimal.ZERO) == 0) {
                // No more adjustment needed
                updatedItems.add(item);
                continue;
            }
            BigDecimal amount = new BigDecimal(item.getAmount());
            if (amount.compareTo(BigDecimal.ZERO) != 0) {
                amount = amount.add(PRECISION_STEP);
                item.setAmount(amount.toString());
                difference = difference.subtract(PRECISION_STEP);
            }
            updatedItems.add(item);
        }
        return updatedItems;
    }

    /**
     * Mirror of positiveUpdateSimpleItems: it subtracts 0.01 from each nonzero item and adds the
     * step to the negative difference until that difference reaches zero.
     */
    private static List<SimpleItem> negativeUpdateSimpleItems(
            List<SimpleItem> items, BigDecimal difference) {
        List<SimpleItem> updatedItems = new ArrayList<>();
        for (SimpleItem item : items) {
            if (difference.compareTo(BigDecimal.ZERO) == 0) {
                // No more adjustment needed
                updatedItems.add(item);
                continue;
            }
            BigDecimal amount = new BigDecimal(item.getAmount());
            if (amount.compareTo(BigDecimal.ZERO) != 0) {
                amount = amount.subtract(PRECISION_STEP);
                item.setAmount(amount.toString());
                difference = difference.add(PRECISION_STEP);
            }
            updatedItems.add(item);
        }
        return updatedItems;
    }
}
