/*
 * Describes one product from the inventory API: prices, ownership by merchant, legal entity and
 * menu, kitchen routing, sale flags and tax data. Modifiers come as nested ProductPropertyResponse
 * entries, and category placements as ProductCategoryResponse entries. Lombok supplies the
 * accessors, builder and constructors.
 */
package com.briraren.mpos.dto.inventory;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A product as the inventory API returns it, with the categories it is listed in.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductResponse implements ResponseData {

    private Long id;
    private String uid;
    private String name;
    /**
     * price and buyPrice are text, not numbers, so convert them before comparing or adding.
     */
    private String price;
    private String buyPrice;
    private String status;
    private String image;
    private String description;
    /**
     * merchantId and kitchenStationId are boxed Longs, so a product without one carries null, not
     * 0.
     */
    private Long merchantId;
    private Long kitchenStationId;
    /**
     * Only compulsory is a boxed Boolean. The other flags here are primitives that default to
     * false.
     */
    private Boolean compulsory;
    private boolean setMeal;
    private Long useCount;
    private boolean loyaltyEnabled;
    private boolean cashbackEnabled;
    private List<String> tags;
    /**
     * This is primitive, unlike merchantId, so a missing legal entity shows up as 0.
     */
    private long legalEntityId;
    private String legalEntityName;
    private List<ProductPropertyResponse> productProperties;
    private long menuId;
    private boolean stockAvailable;
    private String uktzet;
    private boolean divisible;
    private boolean notForDelivery;
    private String sku;
    private boolean weightedProduct;
    /**
     * Both tax fields are raw strings. This class applies no format to them.
     */
    private String taxGroupIds;
    private String taxGroupValues;
    private boolean enterWeightManuallyEnabled;
    private boolean posEnabled;
    /**
     * This list may be null. Each entry adds the product's position within one category.
     */
    private List<ProductCategoryResponse> productCategories;
}
