/*
 * Lombok request body for one product. Primitive fields fall back to 0 or false when the builder
 * or the no-args constructor leaves them unset.
 */
package com.briraren.mpos.dto.admin;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A product sent to the admin API to create or update it; prices are strings.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductAdminDto implements ResponseData {

    /**
     * A primitive long, so an unset id is sent as 0 rather than null.
     */
    private long id;
    private String uid;
    private String name;
    private String status;
    private String image;
    private String description;
    /**
     * price and buyPrice are strings, so any decimal formatting comes from the caller.
     */
    private String price;
    private String buyPrice;
    private String sku;
    private String uktzet;
    /**
     * A single category id kept alongside the categories list. Both travel in the request.
     */
    private long categoryId;
    private boolean compulsory;
    private boolean setMeal;
    private boolean posEnabled;
    private boolean divisible;
    private boolean weightedProduct;
    private boolean enterWeightManuallyEnabled;
    private boolean loyaltyEnabled;
    private boolean cashbackEnabled;
    private boolean notForDelivery;
    private List<CategoryAdminDto> categories;
    /**
     * Each modifier carries its own options list.
     */
    private List<ProductAdminPropertyDto> productProperties;
}
