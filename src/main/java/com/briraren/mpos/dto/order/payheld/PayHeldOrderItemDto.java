/*
 * Holds the data of one order line item as a Lombok bean with getters, setters, toString, both
 * constructors and a builder, and implements ResponseData. The Bean Validation annotations act
 * only when a validator checks an instance. Prices, discounts and quantities are held as strings.
 */
package com.briraren.mpos.dto.order.payheld;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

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
public class PayHeldOrderItemDto implements ResponseData {

    @NotNull
    private Long id;
    @NotNull
    private Long categoryId;
    @NotNull
    private Long productId;
    @NotBlank
    private String price;
    @NotBlank
    private String buyPrice;
    @NotBlank
    private String sellPrice;
    @NotBlank
    @Size(max = 499, min = 1)
    private String orderItemName;
    @NotNull
    private String taxFee;
    @NotBlank
    private String categoryName;
    @Deprecated
    private Integer quantity;
    /**
     * No constraint, so this and the deprecated quantity may both be null.
     */
    private String decimalQuantity;
    private String image;
    @NotNull
    private String description;
    private String remarks;
    @NotBlank
    private String discountPercent;
    @NotBlank
    private String discountAmount;
    private String voucherDiscount;
    private String promoDiscount;
    /**
     * Primitive fields default to false or 0 when absent and can never be null, so they carry no
     * constraints.
     */
    private boolean setMeal;
    private long kitchenStationId;
    private boolean promotional;
    private boolean loyaltyEnabled;
    private boolean cashbackEnabled;
    private boolean notForDelivery;
    private boolean onlyForDelivery;
    private boolean onlinePaymentsEnabled;
    private boolean enterWeightManuallyDisabled;
    private boolean weightedProduct;
    private String voucherCode;
    private String voucherName;
    private String uid;

    private String orderItemStatus;
    private long menuId;

    private String uktzet;
    private String sku;
    private String exciseBarcodes;
    private String taxGroupIds;
    private String taxGroupValues;
    private int serveOrder;

    @Valid
    @NotNull
    private List<PayHeldOrderItemPropertyDto> orderItemProperties;

    @Valid
    @NotNull
    private List<String> tags;

    private long legalEntityId;
    private String legalEntityName;

    private String promoBunchUid;

    private String migratedToUid;
    private String migratedFromItemUid;
    private boolean merge;
    private boolean split;
}
