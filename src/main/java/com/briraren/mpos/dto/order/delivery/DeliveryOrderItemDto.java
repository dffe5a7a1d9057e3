/*
 * Mutable Lombok data holder for one delivery-order line item, with product, price, tax, discount
 * and delivery-flag fields plus nested item properties and tags. Bean Validation rejects missing
 * ids, blank amounts or names, and names over 499 characters.
 */
package com.briraren.mpos.dto.order.delivery;

import static lombok.AccessLevel.PRIVATE;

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
import lombok.experimental.FieldDefaults;

@Getter
@Setter
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults(level = PRIVATE)
public class DeliveryOrderItemDto
{
    @NotNull
    Long productId;

    @NotNull
    Long categoryId;

    @Deprecated
    Integer quantity;

    String decimalQuantity;

    @NotBlank
    String price;

    @NotBlank
    String buyPrice;

    @NotBlank
    String sellPrice;

    @NotBlank
    @Size(max = 499, min = 1)
    String orderItemName;

    String image;

    @NotNull
    String taxFee;

    @NotBlank
    String categoryName;

    @NotNull
    String description;

    String remarks;

    @NotBlank
    String discountPercent;

    @NotBlank
    String discountAmount;

    String promoDiscount;

    String uid;

    String orderItemStatus;

    /**
     * Primitive fields cannot be null, so absent values stay 0 or false.
     */
    long menuId;

    String uktzet;

    String sku;

    String exciseBarcodes;

    String taxGroupIds;

    String taxGroupValues;

    int serveOrder;

    long kitchenStationId;

    boolean setMeal;

    boolean loyaltyEnabled;

    boolean cashbackEnabled;

    boolean notForDelivery;

    boolean onlyForDelivery;

    boolean onlinePaymentsEnabled;

    boolean promotional;

    boolean enterWeightManuallyDisabled;

    boolean weightedProduct;

    String voucherCode;

    String voucherName;

    @NotNull
    @Valid
    List<DeliveryOrderItemPropertyDto> orderItemProperties;

    @NotNull
    @Valid
    List<String> tags;

    long legalEntityId;

    String legalEntityName;

    String promoBunchUid;

    String migratedToUid;

    String migratedFromItemUid;
}
