/*
 * Carries one deleted order item as a response payload, holding pricing, catalogue, tax, delivery
 * and merge/split data as plain fields. Lombok generates accessors, both constructors, a builder
 * and toString. The Bean Validation annotations take effect only when a validator checks the
 * object.
 */
package com.briraren.mpos.dto.order.deleted;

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
public class DeletedOrderItemDto implements ResponseData{
    private long id;
    /**
     * Deprecated. decimalQuantity below holds the quantity as text, so fractional amounts fit.
     */
    @Deprecated
    private Integer quantity;
    /**
     * NotNull still accepts an empty string, whereas NotBlank fields such as price reject both ""
     * and whitespace-only text.
     */
    @NotNull
    private String taxFee;
    @NotNull
    private Long productId;
    private String decimalQuantity;
    @NotNull
    private Long categoryId;
    @NotBlank
    private String price;
    @NotBlank
    private String buyPrice;
    @NotBlank
    private String sellPrice;
    /**
     * The name must be non-blank and 1 to 499 characters long.
     */
    @NotBlank
    @Size(max = 499, min = 1)
    private String orderItemName;
    private String image;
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
    @NotBlank
    private String orderItemStatus;
    private long menuId;
    private String pin;
    private String uktzet;
    private String sku;
    private String exciseBarcodes;
    private String taxGroupIds;
    private String taxGroupValues;
    private int serveOrder;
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
    /**
     * Valid cascades validation into each property entry. NotNull rejects a missing list, but an
     * empty list passes.
     */
    @Valid
    @NotNull
    private List<DeletedOrderItemPropertyDto> orderItemProperties;
    @NotNull
    @Valid
    private List<String> tags;
    private long legalEntityId;
    private String legalEntityName;
    private String promoBunchUid;
    private String migratedToUid;
    private String migratedFromItemUid;
    private boolean merge;
    /**
     * These primitive booleans stay false when left unset through the no-args constructor or the
     * builder.
     */
    private boolean split;
}
