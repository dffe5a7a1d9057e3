/*
 * Computes order prices in BigDecimal from an OrderCalculationDto, working up from per-item option
 * sums to a per-item price and then an order total. The three sum methods each build a map keyed
 * by item. The per-item price methods combine those maps, always walking the entries of
 * sumItemOptions and looking up the other two maps by the same key. The sums and calculatePreTotal
 * methods then chain on each other, each adding one step: order discount, then service fee, then
 * tax, rounding and delivery.
 */
package com.briraren.order.service.calculation;

import com.briraren.order.dto.calculation.OrderCalculationDto;
import com.briraren.order.dto.calculation.OrderItemCalculationDto;
import com.briraren.order.dto.calculation.OrderItemPropertyOptionCalculationDto;
import com.briraren.order.dto.calculation.OrderType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class OrderPriceCalculationSteps {

    /**
     * Adds price times quantity of every non-packing option on each item, so an option at 1.50
     * with quantity 2 adds 3.00. Set meals skip their options and map to zero, but every item
     * still gets an entry. Items equal under equals/hashCode share one HashMap entry, and the
     * later one overwrites the earlier.
     */
    public Map<OrderItemCalculationDto, BigDecimal> sumItemOptions(OrderCalculationDto order) {
        Map<OrderItemCalculationDto, BigDecimal> map = new HashMap();
        for (OrderItemCalculationDto orderItem : order.getItems()) {
            BigDecimal sum = BigDecimal.ZERO;
            if (!orderItem.isSetMeal()) {
                for (OrderItemPropertyOptionCalculationDto option : orderItem.getOptions()) {
                    if (!option.isPacking()) {
                        sum = sum.add(option.getPrice().multiply(BigDecimal.valueOf(option.getQuantity())));
                    }
                }
            }
            map.put(orderItem, sum);
        }
        return map;
    }

    /**
     * Same walk as sumItemOptions, but only options flagged compulsory and not packing are
     * counted. Each result is therefore at most the matching sumItemOptions value when prices and
     * quantities are non-negative.
     */
    public Map<OrderItemCalculationDto, BigDecimal> sumCompulsoryItemOptions(OrderCalculationDto order) {
        Map<OrderItemCalculationDto, BigDecimal> map = new HashMap();
        for (OrderItemCalculationDto orderItem : order.getItems()) {
            BigDecimal sum = BigDecimal.ZERO;
            if (!orderItem.isSetMeal()) {
                for (OrderItemPropertyOptionCalculationDto option : orderItem.getOptions()) {
                    if (option.isCompulsory() && !option.isPacking()) {
                        sum = sum.add(option.getPrice().multiply(BigDecimal.valueOf(option.getQuantity())));
                    }
                }
            }
            map.put(orderItem, sum);
        }
        return map;
    }

    /**
     * Sums only the packing options, which the other two sums leave out. Set meals still give
     * zero.
     */
    public Map<OrderItemCalculationDto, BigDecimal> sumPackingItemOptions(OrderCalculationDto order) {
        Map<OrderItemCalculationDto, BigDecimal> map = new HashMap();
        for (OrderItemCalculationDto orderItem : order.getItems()) {
            BigDecimal sum = BigDecimal.ZERO;
            if (!orderItem.isSetMeal()) {
                for (OrderItemPropertyOptionCalculationDto option : orderItem.getOptions()) {
                    if (option.isPacking()) {
                        sum = sum.add(option.getPrice().multiply(BigDecimal.valueOf(option.getQuantity())));
                    }
                }
            }
            map.put(orderItem, sum);
        }
        return map;
    }

    /**
     * Vouchers and promos apply only to the base price plus compulsory options, while
     * non-compulsory options get just the item discount. Packing is added once per item, not
     * multiplied by quantity. For example: price 10, compulsory 2, non-compulsory 1, voucher 0.1,
     * promo 0, item discount 0.2, quantity 2 and packing 0.5 give (12*0.9+1)*0.8*2 = 18.88, plus
     * 0.5*0.9*0.8 = 0.36, for a total of 19.24.
     */
    public Map<OrderItemCalculationDto, BigDecimal> priceOfAllItemsWithDiscountPlusOptions(OrderCalculationDto order) {
        Map<OrderItemCalculationDto, BigDecimal> map = new HashMap();
        Map<OrderItemCalculationDto, BigDecimal> compulsorySum = sumCompulsoryItemOptions(order);
        Map<OrderItemCalculationDto, BigDecimal> packingSum = sumPackingItemOptions(order);
        for (Map.Entry<OrderItemCalculationDto, BigDecimal> entry : sumItemOptions(order).entrySet()) {
            OrderItemCalculationDto orderItem = entry.getKey();
            BigDecimal itemDiscount = orderItem.getDiscount();
            BigDecimal voucherDiscount = orderItem.getVoucherDiscount();
            BigDecimal promoDiscount = orderItem.getPromoDiscount();
            BigDecimal voucherDiscountFactor = BigDecimal.ONE.subtract(voucherDiscount);
            BigDecimal promoDiscountFactor = BigDecimal.ONE.subtract(promoDiscount);
            BigDecimal itemDiscountFactor = BigDecimal.ONE.subtract(itemDiscount);

            BigDecimal totalOptionPrice = entry.getValue();
            // All three maps are built from the same item list, so these lookups find the key that
            // sumItemOptions produced.
            BigDecimal compulsory = compulsorySum.get(entry.getKey());
            BigDecimal packing = packingSum.get(entry.getKey());
            // Non-compulsory is whatever remains of the non-packing total; for set meals both
            // values are zero.
            BigDecimal noncompulsory = totalOptionPrice.subtract(compulsory);

            map.put(orderItem, orderItem.getPrice()
                    .add(compulsory)
                    .multiply(voucherDiscountFactor)
                    .multiply(promoDiscountFactor)
                    .add(noncompulsory) // add anyway for setMeal & noncompulsory
                    .multiply(itemDiscountFactor)
                    .multiply(entry.getKey().getQuantity())
                    .add(packing
                            .multiply(voucherDiscountFactor)
                            .multiply(promoDiscountFactor)
                            .multiply(itemDiscountFactor))
                    .setScale(14, RoundingMode.HALF_UP));
        }
        return map;
    }

    /**
     * Final per-item price including order discount, service fee and tax. The service fee factor is
     * applied after the order discount, as in calculatePreTotalPriceWithDiscountAndServiceFee.
     */
    public Map<OrderItemCalculationDto, BigDecimal> finalPriceOfAllItemsWithOptions(OrderCalculationDto order) {
        // Only dine-in orders carry the service fee; other order types use a factor of 1.
        BigDecimal serviceFeePlusOne;
        if (OrderType.DINE_IN.equals(order.getType())) {
            serviceFeePlusOne = BigDecimal.ONE.add(order.getServiceFee());
        } else {
            serviceFeePlusOne = BigDecimal.ONE;
        }
        // discount on the whole order
        BigDecimal taxPlusOne = BigDecimal.ONE.add(order.getTax());
        BigDecimal discountFactor = BigDecimal.ONE.subtract(order.getDiscount());
        Map<OrderItemCalculationDto, BigDecimal> map = new HashMap();
        Map<OrderItemCalculationDto, BigDecimal> compulsorySum = sumCompulsoryItemOptions(order);
        Map<OrderItemCalculationDto, BigDecimal> packingSum = sumPackingItemOptions(order);
        for (Map.Entry<OrderItemCalculationDto, BigDecimal> entry : sumItemOptions(order).entrySet()) {
            OrderItemCalculationDto orderItem = entry.getKey();
            BigDecimal itemDiscount = orderItem.getDiscount();
            BigDecimal voucherDiscount = orderItem.getVoucherDiscount();
            BigDecimal promoDiscount = orderItem.getPromoDiscount();
            BigDecimal packing = packingSum.get(entry.getKey());
            BigDecimal voucherDiscountFactor = BigDecimal.ONE.subtract(voucherDiscount);
            BigDecimal promoDiscountFactor = BigDecimal.ONE.subtract(promoDiscount);
            BigDecimal itemDiscountFactor = BigDecimal.ONE.subtract(itemDiscount);

            BigDecimal totalOptionPrice = entry.getValue();
            BigDecimal compulsory = compulsorySum.get(entry.getKey());
            BigDecimal noncompulsory = totalOptionPrice.subtract(compulsory);

            // Unlike priceOfAllItemsWithDiscountPlusOptions, the item part is rounded to 2 places
            // before the order-level factors are applied. The packing part is never rounded, and
            // the final value keeps whatever scale the multiplications produce. Summing these
            // values can therefore differ slightly from
            // calculatePreTotalPriceWithDiscountAndServiceFeeAndTax.
            map.put(orderItem, orderItem.getPrice()
                    .add(compulsory)
                    .multiply(voucherDiscountFactor)
                    .multiply(promoDiscountFactor)
                    .add(noncompulsory)
                    .multiply(itemDiscountFactor)
                    .multiply(entry.getKey().getQuantity())
                    .setScale(2, RoundingMode.HALF_UP)
                    .multiply(discountFactor)
                    .multiply(serviceFeePlusOne)
                    .multiply(taxPlusOne)
                    .add(
                            packing
                            .multiply(voucherDiscountFactor)
                            .multiply(promoDiscountFactor)
                            .multiply(itemDiscountFactor)
                            .multiply(discountFactor)
                            .multiply(serviceFeePlusOne)
                            .multiply(taxPlusOne)
                    )
            );
        }
        return map;
    }

    /**
     * Gross price with no discounts of any kind: (price + all non-packing options) times quantity,
     * plus packing once. With the numbers used above, this gives (10+3)*2+0.5 = 26.5.
     */
    public Map<OrderItemCalculationDto, BigDecimal> priceOfAllItemsPlusOptionsNoDiscount(OrderCalculationDto order) {
        Map<OrderItemCalculationDto, BigDecimal> map = new HashMap();
        Map<OrderItemCalculationDto, BigDecimal> compulsorySum = sumCompulsoryItemOptions(order);
        Map<OrderItemCalculationDto, BigDecimal> packingSum = sumPackingItemOptions(order);
        for (Map.Entry<OrderItemCalculationDto, BigDecimal> entry : sumItemOptions(order).entrySet()) {
            OrderItemCalculationDto orderItem = entry.getKey();
            BigDecimal packing = packingSum.get(entry.getKey());
            BigDecimal totalOptionPrice = entry.getValue();
            BigDecimal compulsory = compulsorySum.get(entry.getKey());
            BigDecimal noncompulsory = totalOptionPrice.subtract(compulsory);

            map.put(orderItem, orderItem.getPrice()
                    .add(compulsory)
                    .add(noncompulsory)
                    .multiply(entry.getKey().getQuantity())
                    .add(packing)
                    .setScale(14, RoundingMode.HALF_UP));
        }
        return map;
    }

    /**
     * Unit price plus non-packing options only. Quantity and packing are not included, and the
     * scale is not fixed.
     */
    public Map<OrderItemCalculationDto, BigDecimal> priceOfAllItemsPlusOptions(OrderCalculationDto order) {
        Map<OrderItemCalculationDto, BigDecimal> map = new HashMap();
        for (Map.Entry<OrderItemCalculationDto, BigDecimal> entry : sumItemOptions(order).entrySet()) {
            OrderItemCalculationDto orderItem = entry.getKey();
            map.put(orderItem, orderItem.getPrice().add(entry.getValue()));
        }
        return map;
    }

    /**
     * Adds the per-item discounted prices, each already scaled to 14 places, so the sum keeps
     * scale 14. An order with no items gives zero.
     */
    public BigDecimal sumOfAllItemPricesWithItemDiscount(OrderCalculationDto order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<OrderItemCalculationDto, BigDecimal> entry : priceOfAllItemsWithDiscountPlusOptions(order).entrySet()) {
            sum = sum.add(entry.getValue());
        }
        return sum;
    }

    /**
     * Undiscounted counterpart of sumOfAllItemPricesWithItemDiscount, built on
     * priceOfAllItemsPlusOptionsNoDiscount.
     */
    public BigDecimal sumOfAllItemPricesNotDiscount(OrderCalculationDto order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<OrderItemCalculationDto, BigDecimal> entry : priceOfAllItemsPlusOptionsNoDiscount(order).entrySet()) {
            sum = sum.add(entry.getValue());
        }
        return sum;
    }

    /**
     * The order discount multiplies the summed item prices. For example, a sum of 19.24 with a
     * discount of 0.1 gives 17.316.
     */
    public BigDecimal calculatePreTotalPriceWithDiscount(OrderCalculationDto order) {
        // discount on the whole order
        return sumOfAllItemPricesWithItemDiscount(order)
                .multiply(BigDecimal.ONE
                        .subtract(order.getDiscount()))
                .setScale(14, RoundingMode.HALF_UP);
    }

    /**
     * Applies the dine-in service fee factor to the discounted total. Other order types pass
     * through unchanged, apart from being rescaled.
     */
    public BigDecimal calculatePreTotalPriceWithDiscountAndServiceFee(OrderCalculationDto order) {
        return calculatePreTotalPriceWithDiscount(order)
                .multiply((OrderType.DINE_IN.equals(order.getType()) ? (BigDecimal.ONE
                        .add(order.getServiceFee())) : BigDecimal.ONE))
                .setScale(14, RoundingMode.HALF_UP);
    }

    /**
     * Tax applies only to the discounted, service-fee total. Rounding and delivery are added after
     * tax, so neither is taxed.
     */
    public BigDecimal calculatePreTotalPriceWithDiscountAndServiceFeeAndTax(OrderCalculationDto order) {
        BigDecimal preTotalPrice = calculatePreTotalPriceWithDiscountAndServiceFee(order);
        BigDecimal taxPlusOne = BigDecimal.ONE.add(order.getTax());
        // A null, zero or negative delivery amount counts as zero. Rounding has no such guard and
        // is added as given.
        BigDecimal delivery = (order.getDeliveryFeeAmount() != null && order.getDeliveryFeeAmount().compareTo(BigDecimal.ZERO) > 0) ? order.getDeliveryFeeAmount() : BigDecimal.ZERO;
        return preTotalPrice
                .multiply(taxPlusOne)
                .add(order.getRounding())
                .add(delivery)
                .setScale(14, RoundingMode.HALF_UP);
    }

}
