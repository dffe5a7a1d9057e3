/*
 * Groups one order's items by item name, product id, product id plus chosen options, category name
 * or category id, and prices each group as if it were a separate order. The groupItemsBy helpers
 * put items into lists keyed by the chosen field. The groupBy helpers wrap each list in a new
 * OrderCalculationDto that carries the parent's service fee, tax, discount, type and rounding. The
 * public methods then price every wrapped group with the shared calculation steps. For id-keyed
 * and option-keyed results, the mapTo helpers also build one summary item per group. Every result
 * is a new HashMap, so its iteration order is not defined.
 */
package com.briraren.order.service.calculation;

import com.briraren.order.dto.calculation.OrderCalculationDto;
import com.briraren.order.dto.calculation.OrderItemCalculationDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CustomizedOrderPriceCalculationProcessor {

    /**
     * One steps instance prices every group. The class keeps no other state, so the same processor
     * can price several orders one after another.
     */
    private final OrderPriceCalculationSteps calculationSteps = new OrderPriceCalculationSteps();

    /**
     * Each key maps to its group's total after discount, service fee and tax, worked out at the
     * parent order's rates. Items with equal names are priced together even when their product ids
     * differ.
     */
    public Map<String, BigDecimal> calculateTotalPricesByItemNames(OrderCalculationDto orderCalculationDto) {
        Map<String, BigDecimal> totalPricesByItemNames = new HashMap<>();
        Map<String, OrderCalculationDto> groupedByItemNames = groupByItemNames(orderCalculationDto);
        for (Map.Entry<String, OrderCalculationDto> entry : groupedByItemNames.entrySet()) {
            totalPricesByItemNames.put(entry.getKey(), calculationSteps.calculatePreTotalPriceWithDiscountAndServiceFeeAndTax(entry.getValue()));
        }
        return totalPricesByItemNames;
    }

    /**
     * Yields one summary item per product id. Its price is the group's full total, and its
     * quantity is the sum over all order lines of that product.
     */
    public Map<Long, OrderItemCalculationDto> calculateTotalPriceByProductIds(OrderCalculationDto orderCalculationDto) {
        HashMap<Long, OrderItemCalculationDto> orderItems = new HashMap<>();
        mapToOrderItemCalculationDto(orderItems, groupByProductId(orderCalculationDto));
        return orderItems;
    }

    /**
     * The key comes from getItemIdWithOptions, so the same product with a different option set
     * gets its own entry. Each entry also carries the options and the kitchen station name of its
     * group.
     */
    public Map<String, OrderItemCalculationDto> calculateTotalPriceByProductIdsWithOptions(OrderCalculationDto orderCalculationDto) {
        HashMap<String, OrderItemCalculationDto> orderItems = new HashMap<>();
        mapToOrderItemCalculationDtoWithOptions(orderItems, groupByProductIdWithOptions(orderCalculationDto));
        return orderItems;
    }

    /**
     * Works like calculateTotalPricesByItemNames, but the groups and keys come from category
     * names.
     */
    public Map<String, BigDecimal> calculateTotalPricesByCategories(OrderCalculationDto orderCalculationDto) {
        Map<String, BigDecimal> totalPricesByItemNames = new HashMap<>();
        Map<String, OrderCalculationDto> groupedByItemNames = groupByCategory(orderCalculationDto);
        for (Map.Entry<String, OrderCalculationDto> entry : groupedByItemNames.entrySet()) {
            totalPricesByItemNames.put(entry.getKey(), calculationSteps.calculatePreTotalPriceWithDiscountAndServiceFeeAndTax(entry.getValue()));
        }
        return totalPricesByItemNames;
    }

    /**
     * Works like calculateTotalPriceByProductIds, but groups by category id. The descriptive
     * fields such as name and productId then come from whichever item of the category is listed
     * first.
     */
    public Map<Long, OrderItemCalculationDto> calculateTotalPricesByCategoryIds(OrderCalculationDto orderCalculationDto) {
        HashMap<Long, OrderItemCalculationDto> orderItems = new HashMap<>();
        mapToOrderItemCalculationDto(orderItems, groupByCategoryIds(orderCalculationDto));
        return orderItems;
    }

    /**
     * Builds each summary item from three sources: price comes from pricing the group's sub-order,
     * quantity is the sum of all item quantities, and every other field is copied from the group's
     * first item. For example, two lines of one product with quantities 1 and 2 give quantity 3,
     * and the discount is read from the first line only.
     */
    private void mapToOrderItemCalculationDto(Map<Long, OrderItemCalculationDto> orderItems, Map<Long, OrderCalculationDto> groupedItems) {
        for (Map.Entry<Long, OrderCalculationDto> groupEntry : groupedItems.entrySet()) {
            // The get() cannot fail here, because each group is created when its first item
            // arrives and so always holds at least one item.
            OrderItemCalculationDto dto = groupEntry.getValue().getItems().stream().findFirst().get();
            orderItems.put(groupEntry.getKey(), OrderItemCalculationDto.builder()
                    .price(calculationSteps.calculatePreTotalPriceWithDiscountAndServiceFeeAndTax(groupEntry.getValue()))
                    .categoryName(dto.getCategoryName())
                    .categoryId(dto.getCategoryId())
                    .name(dto.getName())
                    .quantity(groupEntry.getValue().getItems().stream().map(OrderItemCalculationDto::getQuantity).reduce(BigDecimal.ZERO, BigDecimal::add))
                    .discount(dto.getDiscount())
                    .voucherDiscount(dto.getVoucherDiscount())
                    .promoDiscount(dto.getPromoDiscount())
                    .productId(dto.getProductId())
                    .cost(dto.getCost())
                    .build());
        }
    }

    /**
     * Works the same as mapToOrderItemCalculationDto, but also copies options and kitchen station
     * name. Items in one group share an option key, so the first item's options stand for the
     * whole group.
     */
    private void mapToOrderItemCalculationDtoWithOptions(Map<String, OrderItemCalculationDto> orderItems, Map<String, OrderCalculationDto> groupedItems) {
        for (Map.Entry<String, OrderCalculationDto> groupEntry : groupedItems.entrySet()) {
            // Each group has at least one item by construction, so findFirst always finds one.
            OrderItemCalculationDto dto = groupEntry.getValue().getItems().stream().findFirst().get();
            orderItems.put(groupEntry.getKey(), OrderItemCalculationDto.builder()
                    .price(calculationSteps.calculatePreTotalPriceWithDiscountAndServiceFeeAndTax(groupEntry.getValue()))
                    .categoryName(dto.getCategoryName())
                    .categoryId(dto.getCategoryId())
                    .name(dto.getName())
                    .quantity(groupEntry.getValue().getItems().stream().map(OrderItemCalculationDto::getQuantity).reduce(BigDecimal.ZERO, BigDecimal::add))
                    .discount(dto.getDiscount())
                    .voucherDiscount(dto.getVoucherDiscount())
                    .promoDiscount(dto.getPromoDiscount())
                    .productId(dto.getProductId())
                    .options(dto.getOptions())
                    .kitchenStationName(dto.getKitchenStationName())
                    .cost(dto.getCost())
                    .build());
        }
    }

    /**
     * Wraps each category-name list in a sub-order. Only service fee, rounding, tax, discount and
     * type are copied from the parent, so any other order-level field stays at its default in the
     * sub-order.
     */
    private Map<String, OrderCalculationDto> groupByCategory(OrderCalculationDto orderCalculationDto) {
        Map<String, List<OrderItemCalculationDto>> groupedByItems = groupItemsByCategory(orderCalculationDto);
        Map<String, OrderCalculationDto> groupedItemsByCategory = new HashMap<>();
        for (Map.Entry<String, List<OrderItemCalculationDto>> entry : groupedByItems.entrySet()) {
            OrderCalculationDto orderCalculationDto1 = new OrderCalculationDto();
            orderCalculationDto1.setServiceFee(orderCalculationDto.getServiceFee());
            orderCalculationDto1.setRounding(orderCalculationDto.getRounding());
            orderCalculationDto1.setTax(orderCalculationDto.getTax());
            orderCalculationDto1.setDiscount(orderCalculationDto.getDiscount());
            orderCalculationDto1.setType(orderCalculationDto.getType());
            // The anonymous ArrayList gives each sub-order its own list. It holds the same item
            // objects as the parent order rather than copies of them.
            orderCalculationDto1.setItems(new ArrayList<OrderItemCalculationDto>() {{
                addAll(entry.getValue());
            }});
            groupedItemsByCategory.put(entry.getKey(), orderCalculationDto1);
        }
        return groupedItemsByCategory;
    }

    /**
     * Does the same wrapping as groupByCategory, keyed by category id.
     */
    private Map<Long, OrderCalculationDto> groupByCategoryIds(OrderCalculationDto orderCalculationDto) {
        Map<Long, List<OrderItemCalculationDto>> groupedByItems = groupItemsByCategoryIds(orderCalculationDto);
        Map<Long, OrderCalculationDto> groupedItemsByCategoryId = new HashMap<>();
        for (Map.Entry<Long, List<OrderItemCalculationDto>> entry : groupedByItems.entrySet()) {
            OrderCalculationDto orderCalculationDto1 = new OrderCalculationDto();
            orderCalculationDto1.setServiceFee(orderCalculationDto.getServiceFee());
            orderCalculationDto1.setTax(orderCalculationDto.getTax());
            orderCalculationDto1.setDiscount(orderCalculationDto.getDiscount());
            orderCalculationDto1.setType(orderCalculationDto.getType());
            orderCalculationDto1.setRounding(orderCalculationDto.getRounding());
            orderCalculationDto1.setItems(new ArrayList<OrderItemCalculationDto>() {{
                addAll(entry.getValue());
            }});
            groupedItemsByCategoryId.put(entry.getKey(), orderCalculationDto1);
        }
        return groupedItemsByCategoryId;
    }

    /**
     * Keeps input order within each list. Items whose category name is null form one group under
     * the null key, which HashMap allows.
     */
    private Map<String, List<OrderItemCalculationDto>> groupItemsByCategory(OrderCalculationDto orderCalculationDto) {
        Map<String, List<OrderItemCalculationDto>> groupedItemsByCategory = new HashMap<>();
        for (OrderItemCalculationDto item : orderCalculationDto.getItems()) {
            List<OrderItemCalculationDto> list = groupedItemsByCategory.get(item.getCategoryName());
            if (list == null) {
                List<OrderItemCalculationDto> newList = new ArrayList<>();
                newList.add(item);
                groupedItemsByCategory.put(item.getCategoryName(), newList);
            } else {
                list.add(item);
            }
        }
        return groupedItemsByCategory;
    }

    /**
     * Does the same bucketing as groupItemsByCategory, keyed by category id.
     */
    private Map<Long, List<OrderItemCalculationDto>> groupItemsByCategoryIds(OrderCalculationDto orderCalculationDto) {
        Map<Long, List<OrderItemCalculationDto>> groupedItemsByCategory = new HashMap<>();
        for (OrderItemCalculationDto item : orderCalculationDto.getItems()) {
            List<OrderItemCalculationDto> list = groupedItemsByCategory.get(item.getCategoryId());
            if (list == null) {
                List<OrderItemCalculationDto> newList = new ArrayList<>();
                newList.add(item);
                groupedItemsByCategory.put(item.getCategoryId(), newList);
            } else {
                list.add(item);
            }
        }
        return groupedItemsByCategory;
    }

    /**
     * Does the same wrapping as groupByCategory, keyed by item name.
     */
    private Map<String, OrderCalculationDto> groupByItemNames(OrderCalculationDto orderCalculationDto) {
        Map<String, List<OrderItemCalculationDto>> groupedByItems = groupItemsByName(orderCalculationDto);
        Map<String, OrderCalculationDto> groupedItemsByName = new HashMap<>();
        for (Map.Entry<String, List<OrderItemCalculationDto>> entry : groupedByItems.entrySet()) {
            OrderCalculationDto orderCalculationDto1 = new OrderCalculationDto();
            orderCalculationDto1.setServiceFee(orderCalculationDto.getServiceFee());
            orderCalculationDto1.setTax(orderCalculationDto.getTax());
            orderCalculationDto1.setDiscount(orderCalculationDto.getDiscount());
            orderCalculationDto1.setType(orderCalculationDto.getType());
            orderCalculationDto1.setRounding(orderCalculationDto.getRounding());
            orderCalculationDto1.setItems(new ArrayList<OrderItemCalculationDto>() {{
                addAll(entry.getValue());
            }});
            groupedItemsByName.put(entry.getKey(), orderCalculationDto1);
        }
        return groupedItemsByName;
    }

    /**
     * Does the same wrapping as groupByCategory, keyed by product id.
     */
    private Map<Long, OrderCalculationDto> groupByProductId(OrderCalculationDto orderCalculationDto) {
        Map<Long, List<OrderItemCalculationDto>> groupedByItems = groupItemsByProductId(orderCalculationDto);
        Map<Long, OrderCalculationDto> groupedItemsByProductId = new HashMap<>();
        for (Map.Entry<Long, List<OrderItemCalculationDto>> entry : groupedByItems.entrySet()) {
            OrderCalculationDto orderCalculationDto1 = new OrderCalculationDto();
            orderCalculationDto1.setServiceFee(orderCalculationDto.getServiceFee());
            orderCalculationDto1.setTax(orderCalculationDto.getTax());
            orderCalculationDto1.setDiscount(orderCalculationDto.getDiscount());
            orderCalculationDto1.setType(orderCalculationDto.getType());
            orderCalculationDto1.setRounding(orderCalculationDto.getRounding());
            orderCalculationDto1.setItems(new ArrayList<OrderItemCalculationDto>() {{
                addAll(entry.getValue());
            }});
            groupedItemsByProductId.put(entry.getKey(), orderCalculationDto1);
        }
        return groupedItemsByProductId;
    }

    /**
     * Does the same wrapping as groupByCategory, keyed by the product-and-options string.
     */
    private Map<String, OrderCalculationDto> groupByProductIdWithOptions(OrderCalculationDto orderCalculationDto) {
        Map<String, List<OrderItemCalculationDto>> groupedByItems = groupItemsByProductIdWithOptions(orderCalculationDto);
        Map<String, OrderCalculationDto> groupedItemsByProductIdWithOptions = new HashMap<>();
        for (Map.Entry<String, List<OrderItemCalculationDto>> entry : groupedByItems.entrySet()) {
            OrderCalculationDto orderCalculationDto1 = new OrderCalculationDto();
            orderCalculationDto1.setServiceFee(orderCalculationDto.getServiceFee());
            orderCalculationDto1.setTax(orderCalculationDto.getTax());
            orderCalculationDto1.setDiscount(orderCalculationDto.getDiscount());
            orderCalculationDto1.setType(orderCalculationDto.getType());
            orderCalculationDto1.setRounding(orderCalculationDto.getRounding());
            orderCalculationDto1.setItems(new ArrayList<OrderItemCalculationDto>() {{
                addAll(entry.getValue());
            }});
            groupedItemsByProductIdWithOptions.put(entry.getKey(), orderCalculationDto1);
        }
        return groupedItemsByProductIdWithOptions;
    }

    /**
     * Buckets items by name, keeping input order within each bucket.
     */
    private Map<String, List<OrderItemCalculationDto>> groupItemsByName(OrderCalculationDto orderCalculationDto) {
        Map<String, List<OrderItemCalculationDto>> groupedItemsByProductId = new HashMap<>();
        for (OrderItemCalculationDto item : orderCalculationDto.getItems()) {
            List<OrderItemCalculationDto> list = groupedItemsByProductId.get(item.getName());
            if (list == null) {
                List<OrderItemCalculationDto> newList = new ArrayList<>();
                newList.add(item);
                groupedItemsByProductId.put(item.getName(), newList);
            } else {
                list.add(item);
            }
        }
        return groupedItemsByProductId;
    }

    /**
     * Buckets items by product id, keeping input order within each bucket.
     */
    private Map<Long, List<OrderItemCalculationDto>> groupItemsByProductId(OrderCalculationDto orderCalculationDto) {
        Map<Long, List<OrderItemCalculationDto>> groupedItemsByProductId = new HashMap<>();
        for (OrderItemCalculationDto item : orderCalculationDto.getItems()) {
            List<OrderItemCalculationDto> list = groupedItemsByProductId.get(item.getProductId());
            if (list == null) {
                List<OrderItemCalculationDto> newList = new ArrayList<>();
                newList.add(item);
                groupedItemsByProductId.put(item.getProductId(), newList);
            } else {
                list.add(item);
            }
        }
        return groupedItemsByProductId;
    }

    /**
     * Buckets items by the key from getItemIdWithOptions. The key is computed again for the put,
     * which gives the same string because it depends only on the item.
     */
    private Map<String, List<OrderItemCalculationDto>> groupItemsByProductIdWithOptions(OrderCalculationDto orderCalculationDto) {
        Map<String, List<OrderItemCalculationDto>> groupedItemsByProductId = new HashMap<>();
        for (OrderItemCalculationDto item : orderCalculationDto.getItems()) {
            List<OrderItemCalculationDto> list = groupedItemsByProductId.get(getItemIdWithOptions(item));
            if (list == null) {
                List<OrderItemCalculationDto> newList = new ArrayList<>();
                newList.add(item);
                groupedItemsByProductId.put(getItemIdWithOptions(item), newList);
            } else {
                list.add(item);
            }
        }
        return groupedItemsByProductId;
    }

    // Key is the product id (or name when the id is 0) followed by the sorted option ids (or names), joined by "-"
    private String getItemIdWithOptions(OrderItemCalculationDto orderItemCalculationDto) {
        // With no options the key is just the product id, or the name when that id is 0.
        if (orderItemCalculationDto.getOptions() == null || orderItemCalculationDto.getOptions().isEmpty()) {
            return orderItemCalculationDto.getProductId() != 0 ? String.valueOf(orderItemCalculationDto.getProductId()) : orderItemCalculationDto.getName();
        } else {
            // The parts are sorted as strings, so option order on the item does not change the
            // key, and numeric ids sort as text. For example, product 12 with option ids 9 and 10
            // gives "12-10-9".
            return (orderItemCalculationDto.getProductId() != 0 ? String.valueOf(orderItemCalculationDto.getProductId()) : orderItemCalculationDto.getName()) + "-" + orderItemCalculationDto.getOptions()
                    .stream()
                    .map(option -> option.getOptionId() != 0 ? String.valueOf(option.getOptionId()) : option.getName())
                    .sorted()
                    .map(Object::toString).collect(Collectors.joining("-"));
        }
    }
}
