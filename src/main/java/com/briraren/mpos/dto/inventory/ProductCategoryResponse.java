/*
 * Links a product to one category by id and name. orderNumber places the product within that
 * category.
 */
package com.briraren.mpos.dto.inventory;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A category a product is listed in, with its position there.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductCategoryResponse implements ResponseData {

    /**
     * This is a primitive long, so it is never null and an unset id reads as 0.
     */
    private long categoryId;
    private String categoryName;
    private int orderNumber;
}
