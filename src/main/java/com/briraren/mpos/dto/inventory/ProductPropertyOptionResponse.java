/*
 * Describes one selectable option of a product modifier. It points back to its product by
 * productId and names its category.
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
 * One option of a product modifier as the inventory API returns it.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductPropertyOptionResponse implements ResponseData {

    private Long id;
    private String name;
    private String status;
    /**
     * The price arrives as text. Parse it before any arithmetic.
     */
    private String price;
    private long productId;
    private String categoryName;
    /**
     * This is a primitive int, so an option without a weight reads as 0 grams.
     */
    private int weightGram;
}
