/*
 * Picks products for promotions and vouchers either by the all flag or by lists of tags, category
 * ids, product ids and menu ids.
 */
package com.briraren.promotion;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Selects products by tag, category, menu or id, or all products.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductSelector {

    /**
     * This is primitive, so it defaults to false. Any of the lists may be null.
     */
    private boolean all;
    private List<String> tags;
    private List<Long> categoryIds;
    private List<Long> productIds;
    private List<Long> menuIds;
}
