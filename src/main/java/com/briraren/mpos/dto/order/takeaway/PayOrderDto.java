/*
 * Carries the full set of amounts, delivery, curbside and customer details for paying an order,
 * together with its items and payment entries, and can also be returned as response data. Money
 * values are held as strings, and the Bean Validation constraints apply only when a validator is
 * run on the object.
 */
package com.briraren.mpos.dto.order.takeaway;

import com.briraren.mpos.dto.order.payment.PaymentInfoDto;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates accessors, a builder, both constructors and toString; builder fields left unset
 * keep Java defaults (null, 0 or false).
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class PayOrderDto implements ResponseData {

    private String uid;

    @NotBlank
    private String orderType;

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
     * Unlike the neighbouring amounts, rounding has no constraint and may be null.
     */
    private String rounding;

    @NotBlank
    private String turnoverTax;

    @NotBlank
    private String totalTax;

    @NotBlank
    private String totalPrice;

    private String remarks;

    private String orderStatus;

    /**
     * Primitive long defaults to 0 when absent, so a missing id cannot be told apart from 0.
     */
    private long userId;

    @Min(value = 1)
    @NotNull
    private Long deliveredTimestamp;

    private Long orderStatusUpdatedTimestamp;

    private Integer guestsNumber;

    private long promotionId;

    private long tableId;

    private long loyaltyDiscountId;

    private String deliveryInfo;

    private String deliverySecondaryInfo;

    private String deliveryCoordinates;

    @Deprecated
    private String deliveryTime;

    private long deliveryTimeMs;

    private String deliveryDistanceKm;

    private String deliveryFeeAmount;

    private String posDiscountName;

    private boolean fiscalPrinted;

    private long delayedForUtcTimestamp;

    private long cookingTimeMs;

    private long estimatedDeliveryTimeMs;

    private boolean merge;

    private boolean split;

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
    private List<PayOrderItemDto> orderItems;

    @Valid
    @NotEmpty
    private List<PaymentInfoDto> paymentInfos;

}
