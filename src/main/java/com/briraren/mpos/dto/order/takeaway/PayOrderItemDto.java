/*
 * Holds one item of a takeaway order being paid: product and category ids, price, discount and tax
 * values kept as strings, flags, nested properties and tags. Bean Validation constraints apply
 * only when an instance is validated, and @Valid carries that into each property entry. Lombok
 * generates constructors, builder, accessors and toString.
 */
package com.briraren.mpos.dto.order.takeaway;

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

/**
 * Once a no-args constructor is declared, Lombok's builder needs an explicit all-args constructor,
 * so both are kept.
 */
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Setter
@ToString
@Getter
public class PayOrderItemDto implements ResponseData {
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

    private String voucherDiscount;

    private String promoDiscount;

    private String uid;

    private String orderItemStatus;

    /**
     * Primitive fields default to 0 or false when unset, so an absent value looks the same as an
     * explicit one.
     */
    private long menuId;

    private String uktzet;

    private String sku;

    private String exciseBarcodes;

    private String taxGroupIds;

    private String taxGroupValues;

    private int serveOrder;

    private long kitchenStationId;

    private boolean setMeal;

    private boolean promotional;

    private boolean loyaltyEnabled;

    private boolean cashbackEnabled;

    private boolean notForDelivery;

    private boolean onlyForDelivery;

    private boolean onlinePaymentsEnabled;

    private boolean merge;

    private boolean split;

    private boolean enterWeightManuallyDisabled;

    private boolean weightedProduct;

    private String voucherCode;

    private String voucherName;

    /**
     * The list must be present but may be empty.
     */
    @Valid
    @NotNull
    private List<PayOrderItemPropertyDto> orderItemProperties;

    @Valid
    @NotNull
    private List<String> tags;

    private long legalEntityId;

    private String legalEntityName;

    private String promoBunchUid;

    private String migratedToUid;

    private String migratedFromItemUid;
}
