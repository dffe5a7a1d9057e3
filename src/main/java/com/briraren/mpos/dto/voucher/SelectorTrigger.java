/*
 * Issues a voucher when enough products in an order match its ProductSelector.
 */
package com.briraren.mpos.dto.voucher;

import com.briraren.promotion.ProductSelector;
import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Issues a voucher when an order holds count products matching the selector.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class SelectorTrigger implements ResponseData {

    private ProductSelector productSelector;
    /**
     * This is a primitive int, so an unset count is 0.
     */
    private int count;
}
