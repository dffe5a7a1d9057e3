/*
 * Computes order-level money figures from one OrderCalculationDto: total, tax, service fee,
 * subtotal and discounts. Most sums come from a private OrderPriceCalculationSteps instance, and
 * the order's tax, service-fee and discount rates are applied on top. Results are set to scale 14
 * with HALF_UP, except calculateTotalPrice, which returns the steps' value as is, and
 * calculateTotalDiscount, which is returned unscaled.
 */
package com.briraren.order.service.calculation;

import com.briraren.order.dto.calculation.OrderCalculationDto;
import com.briraren.order.dto.calculation.OrderItemCalculationDto;
import com.briraren.order.dto.calculation.OrderType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class OrderPriceCalculationProcessor {

    /**
     * Lets the inclusive-tax helper work with the tax rate as a percentage.
     */
    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private final OrderPriceCalculationSteps calculationSteps = new OrderPriceCalculationSteps();

    public BigDecimal calculateTotalPrice(OrderCalculationDto orderCalculationDto) {
        return calculationSteps.calculatePreTotalPriceWithDiscountAndServiceFeeAndTax(orderCalculationDto);
    }

    /**
     * Tax is charged on the price after discount and service fee. For example, 105 at a tax rate
     * of 0.1 gives 10.5.
     */
    public BigDecimal calculateTotalTax(OrderCalculationDto orderCalculationDto) {
        return calculationSteps.calculatePreTotalPriceWithDiscountAndServiceFee(orderCalculationDto).multiply(orderCalculationDto.getTax()).setScale(14, RoundingMode.HALF_UP);
    }

    public BigDecimal calculateTotalServiceFee(OrderCalculationDto orderCalculationDto) {
        // The service fee is charged on the discounted price grossed up by tax, and only on dine-in
        // orders, as the total charges it. For example, 100 × 1.1 × 0.05 gives 5.5.
        return calculationSteps.calculatePreTotalPriceWithDiscount(orderCalculationDto).multiply(BigDecimal.ONE.add(orderCalculationDto.getTax())).multiply(OrderType.DINE_IN.equals(orderCalculationDto.getType()) ? orderCalculationDto.getServiceFee() : BigDecimal.ZERO).setScale(14, RoundingMode.HALF_UP);
    }

    /**
     * Adds up one line per item, with each line rounded to scale 14 before it is summed.
     */
    public BigDecimal calculateSubTotal(OrderCalculationDto orderCalculationDto) {
        BigDecimal price = BigDecimal.ZERO;
        Map<OrderItemCalculationDto, BigDecimal> compulsoryItemOptions = calculationSteps.sumCompulsoryItemOptions(orderCalculationDto);
        Map<OrderItemCalculationDto, BigDecimal> packingItemOptions = calculationSteps.sumPackingItemOptions(orderCalculationDto);
        Map<OrderItemCalculationDto, BigDecimal> optionalItemOptions = calculationSteps.sumItemOptions(orderCalculationDto);

        for (Map.Entry<OrderItemCalculationDto, BigDecimal> entry : optionalItemOptions.entrySet()) {
            OrderItemCalculationDto item = entry.getKey();
            BigDecimal discount = item.getDiscount();
            BigDecimal voucherDiscount = item.getVoucherDiscount();
            BigDecimal promoDiscount = item.getPromoDiscount();
            BigDecimal voucherDiscountFactor = BigDecimal.ONE.subtract(voucherDiscount);
            BigDecimal promoDiscountFactor = BigDecimal.ONE.subtract(promoDiscount);
            BigDecimal discountFactor = BigDecimal.ONE.subtract(discount);
            BigDecimal optionsPrice = entry.getValue();
            // Both lookups assume the packing and compulsory maps hold an entry for every item in
            // the optional-options map.
            BigDecimal packingPrice = packingItemOptions.get(entry.getKey());
            BigDecimal compulsoryPrice = compulsoryItemOptions.get(entry.getKey());

            // The options sum includes the compulsory options, so they are removed here to avoid
            // counting them twice. Compulsory options get the voucher and promo factors together
            // with the base price.
            optionsPrice = optionsPrice.subtract(compulsoryPrice);

            // For example, with price 10, compulsory 2, remaining options 3, packing 1, voucher
            // 0.1, promo 0, discount 0 and quantity 2: (12 × 0.9 + 3) × 2 = 27.6. Adding packing
            // at 0.9 gives 28.5, since packing is discounted but not multiplied by quantity.
            price = price.add(
                    item.getPrice()
                            .add(compulsoryPrice)
                            .multiply(voucherDiscountFactor)
                            .multiply(promoDiscountFactor)
                            .add(optionsPrice)
                            .multiply(discountFactor)
                            .multiply(item.getQuantity())
                            .add(packingPrice
                                    .multiply(voucherDiscountFactor)
                                    .multiply(promoDiscountFactor)
                                    .multiply(discountFactor)
                            ).setScale(14, RoundingMode.HALF_UP)
            );
        }

        return price;
    }

    /**
     * Item-level savings plus the order-level discount on the item-discounted sum. For example,
     * 100 before discounts, 90 after item discounts and an order discount of 0.1 give 10 + 9 = 19.
     */
    public BigDecimal calculateTotalDiscount(OrderCalculationDto orderCalculationDto) {
        BigDecimal sumOfAllItemPricesWithItemDiscount = calculationSteps.sumOfAllItemPricesWithItemDiscount(orderCalculationDto);
        return calculationSteps.sumOfAllItemPricesNotDiscount(orderCalculationDto)
                .subtract(sumOfAllItemPricesWithItemDiscount)
                .add(sumOfAllItemPricesWithItemDiscount.multiply(orderCalculationDto.getDiscount()));
    }

    /**
     * Only the order-level part of calculateTotalDiscount, rounded to scale 14.
     */
    public BigDecimal calculateTotalOrderDiscount(OrderCalculationDto orderCalculationDto) {
        return calculationSteps.sumOfAllItemPricesWithItemDiscount(orderCalculationDto).multiply(orderCalculationDto.getDiscount()).setScale(14, RoundingMode.HALF_UP);
    }

    /**
     * Extracts the tax already contained in a tax-inclusive discounted price, as price × 100t /
     * (100 + 100t). For example, 110 at a tax rate of 0.1 gives 110 × 10 / 110 = 10.
     */
    private BigDecimal calculateTotalTaxWithTaxAtItemLevelCounted(OrderCalculationDto orderCalculationDto) {
        BigDecimal preTotalPriceWithDiscount = calculationSteps.calculatePreTotalPriceWithDiscount(orderCalculationDto);
        BigDecimal tax = orderCalculationDto.getTax();
        BigDecimal multipliedTaxByHundred = tax.multiply(HUNDRED);
        BigDecimal addedHundredToMultipliedTaxByHundred = multipliedTaxByHundred.add(HUNDRED);
        return preTotalPriceWithDiscount
                .multiply(multipliedTaxByHundred)
                .divide(addedHundredToMultipliedTaxByHundred, 14, RoundingMode.HALF_UP);
    }
}
