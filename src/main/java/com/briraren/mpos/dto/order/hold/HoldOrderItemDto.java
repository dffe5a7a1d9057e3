/*
 * Carries one line item of a held order as a validation-annotated transfer object; Lombok
 * generates the no-arg and all-args constructors, builder, getters, setters and toString, and Bean
 * Validation checks each constraint, cascading into nested item properties.
 */
package com.briraren.mpos.dto.order.hold;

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

@AllArgsConstructor
@Builder
@NoArgsConstructor
@ToString
@Getter
@Setter
public class HoldOrderItemDto {

    @NotNull
    private Long productId;

    @NotNull
    private Long categoryId;
    /**
     * Neither quantity field carries a constraint, so an item with both null still passes
     * validation.
     */
    @Deprecated
    private Integer quantity;
    private String decimalQuantity;

    /**
     * NotBlank rejects null, empty and whitespace-only text; amounts are held as strings, so no
     * numeric format is checked here.
     */
    @NotBlank
    private String price;

    @NotBlank
    private String buyPrice;

    @NotBlank
    private String sellPrice;

    @NotBlank
    @Size(min = 1, max = 499)
    private String orderItemName;

    private String image;

    /**
     * NotNull, unlike NotBlank, lets an empty or blank string through, as does the same check on
     * description.
     */
    @NotNull
    private String taxFee;

    @NotBlank
    private String categoryName;

    @NotNull
    private String description;

    private String remarks;

    @NotBlank
    private String discountPercent;

    @NotBlank
    private String discountAmount;

    private String promoDiscount;

    private String uid;

    private String orderItemStatus;

    /**
     * Primitive fields default to 0 or false when the input omits them, so an absent value can't
     * be told from an explicit zero or false.
     */
    private long menuId;

    private long kitchenStationId;

    private boolean setMeal;

    private boolean loyaltyEnabled;

    private boolean cashbackEnabled;

    private boolean notForDelivery;

    private boolean onlyForDelivery;

    private boolean onlinePaymentsEnabled;

    private boolean promotional;

    private String uktzet;

    private String sku;

    private String exciseBarcodes;

    private String taxGroupIds;

    private String taxGroupValues;

    private int serveOrder;

    private boolean merge;

    private boolean split;

    private boolean enterWeightManuallyDisabled;

    private boolean weightedProduct;

    private String voucherCode;

    private String voucherName;

    private String voucherDiscount;

    /**
     * Valid cascades checks into each element; NotNull demands a list, but an empty one passes.
     */
    @Valid
    @NotNull
    private List<HoldOrderItemPropertyDto> orderItemProperties;

    @Valid
    @NotNull
    private List<String> tags;

    private long legalEntityId;

    private String legalEntityName;

    private String promoBunchUid;

    private String migratedToUid;

    private String migratedFromItemUid;
}
