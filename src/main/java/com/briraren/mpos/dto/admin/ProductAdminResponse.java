/*
 * Holds one product's admin-facing data as a mutable bean; Lombok generates the getters, setters,
 * toString, both constructors and a builder, and the class implements ResponseData so it can be
 * returned wherever that type is expected.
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

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProductAdminResponse implements ResponseData {
    private long id;
    private String uid;
    /**
     * Primitive ids cannot be null, so an unset category, group, station or legal entity reads as
     * 0.
     */
    private long categoryId;
    private String categoryName;
    private String name;
    /**
     * Price, stock and tax values are Strings, so their format depends entirely on the code that
     * fills them.
     */
    private String price;
    private String buyPrice;
    private String sellPrice;
    private String status;
    private String image;
    private String thumbnail;
    private String stock;
    private String description;
    private String taxFee;
    private long merchantGroupId;
    private long kitchenStationId;
    private long legalEntityId;
    private String legalEntityName;
    private long createdDate;
    private long updatedDate;
    private List<ProductAdminPropertyResponse> productProperties;
    private List<String> tags;
    private boolean compulsory;
    private boolean setMeal;
    private boolean loyaltyEnabled;
    private boolean cashbackEnabled;
    private boolean notForDelivery;
    private boolean onlyForDelivery;
    private boolean onlinePaymentsEnabled;
    private boolean posEnabled;
    private boolean selfServiceEnabled;
    private boolean divisible;
    private boolean weightedProduct;
    private boolean enterWeightManuallyEnabled;
    private String uktzet;
    private String imageColor;
    private List<Long> taxGroupIds;
    private List<String> taxGroupValues;
    private String sku;
    private int weightGram;
    private int orderNumber;
    private String externalProductId;
    private String estimatedTimeArrival;
    private List<Long> relatedProductIds;
    private List<CategoryAdminResponse> categories;
    private List<ProductAdminOrderResponse> productOrderNumbers;
    private boolean hasRecipe;
    private String processingError;
}
