/*
 * Holds the full edited state of an order for an update: amounts as strings, guest count, status,
 * timestamps, delivery and curbside details, line items and payments. Bean Validation annotations
 * decide which fields must be present, and @Valid on the two lists applies the checks to each
 * UpdateOrderItemDto and PaymentInfoDto.
 */
package com.briraren.mpos.dto.order.edit;

import com.briraren.mpos.dto.order.payment.PaymentInfoDto;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@AllArgsConstructor
@ToString
@NoArgsConstructor
@Getter
public class UpdateOrderDto implements ResponseData {
    private String uid;
    @Min(1)
    @NotNull
    private Long id;
    @NotBlank
    private String subTotal;
    @NotBlank
    private String discountPercent;
    @NotBlank
    private String discountAmount;
    @NotBlank
    private String totalDiscount;
    @NotBlank
    private String totalOrderDiscount;
    @NotBlank
    private String serviceFee;
    @NotBlank
    private String totalServiceFee;
    /**
     * Unlike the other amount strings, rounding has no constraint and may be null or blank.
     */
    private String rounding;
    @NotBlank
    private String turnoverTax;
    @NotBlank
    private String totalTax;
    @NotBlank
    private String totalPrice;
    @NotNull
    private Integer guestsNumber;
    /**
     * Primitive longs such as userId, tableId and promotionId read as 0 when not supplied, whereas
     * the Long timestamps stay null.
     */
    private long userId;
    private Long deliveredTimestamp;
    private Long orderStatusUpdatedTimestamp;
    private long tableId;
    private String remarks;
    private long promotionId;
    private long loyaltyDiscountId;
    @NotBlank
    private String orderStatus;
    private String deliveryInfo;
    private String deliverySecondaryInfo;
    private String deliveryCoordinates;
    @Deprecated
    private String deliveryTime;
    private long deliveryTimeMs;
    private String deliveryDistanceKm;
    private String deliveryFeeAmount;
    private long customerId;
    private String customerMobile;
    private String customerFirstName;
    private String customerLastName;
    private long loyaltyProgramId;
    private String customerMobileCode;
    private boolean curbside;
    private String curbsidePickupSlot;
    private String curbsideMake;
    private String curbsideModel;
    private String curbsideColour;
    private String curbsideNumberPlate;
    private String curbsideRemarks;
    private boolean curbsideDinerInPlace;
    @Valid
    @NotEmpty
    private List<UpdateOrderItemDto> orderItems;
    /**
     * Must be present but may be empty, while orderItems above must hold at least one entry.
     */
    @Valid
    @NotNull
    private List<PaymentInfoDto> paymentInfos;
    private boolean merge;
    private boolean split;
}
