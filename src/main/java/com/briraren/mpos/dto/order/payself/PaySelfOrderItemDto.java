/*
 * Carries one line item of a pay-self order as a response body, with Bean Validation annotations
 * checking it as input. Lombok generates its accessors, constructors, builder and toString.
 * Validation cascades into each nested property element.
 */
package com.briraren.mpos.dto.order.payself;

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
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ToString
public class PaySelfOrderItemDto implements ResponseData {

    private long id;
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
    @Size(min = 1, max = 499)
    private String orderItemName;
    @NotNull
    private String taxFee;
    @NotBlank
    private String categoryName;
    @Deprecated
    private Integer quantity;
    private String decimalQuantity;
    private String image;
    @NotNull
    private String description;
    private String remarks;
    @NotBlank
    private String discountPercent;
    @NotBlank
    private String discountAmount;
    private String uid;
    private String orderItemStatus;
    private long menuId;

    private String voucherDiscount;
    private String promoDiscount;

    /**
     * Absent flags default to false.
     */
    private boolean setMeal;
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

    private String uktzet;

    private String sku;

    private String exciseBarcodes;
    private String taxGroupIds;
    private String taxGroupValues;

    private int serveOrder;

    /**
     * A null list is rejected, an empty list passes, and each element is validated in turn.
     */
    @Valid
    @NotNull
    private List<PaySelfOrderItemPropertyDto> orderItemProperties;
    @Valid
    @NotNull
    private List<String> tags;

    /**
     * Primitive, so an absent value reads as 0.
     */
    private long legalEntityId;
    private String legalEntityName;
    private String promoBunchUid;
    private String migratedToUid;
    private String migratedFromItemUid;
}
