/*
 * Holds one delivery order as a mutable bean, with Lombok generating getters, setters, toString
 * and both no-argument and all-argument constructors. Money amounts, percentages and distances are
 * kept as strings, while times and identifiers use primitive longs. The Bean Validation
 * annotations take effect only when a validator runs on the object, and @Valid carries that check
 * into each order item and payment entry.
 */
package com.briraren.mpos.dto.order.delivery;

import com.briraren.mpos.dto.order.payment.PaymentInfoDto;

import java.util.List;

import javax.validation.Valid;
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
public class DeliveryOrderDto {
	/**
	 * uid has no constraint, so it may be null or blank.
	 */
	private String uid;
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
	 * rounding is optional, unlike the other amount fields, which must not be blank.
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
	@NotBlank
	private String deliveryInfo;
	private String deliverySecondaryInfo;
	private String deliveryCoordinates;
	@Deprecated
	private String deliveryTime;
	/**
	 * Primitive longs default to 0 when not set, so an unset time or id reads as 0.
	 */
	private long deliveryTimeMs;
	private String deliveryDistanceKm;
	private String deliveryFeeAmount;
	private String orderStatus;
	private String remarks;
	private long orderStatusUpdatedTimestamp;
	private long promotionId;
	private long delayedForUtcTimestamp;
	private long cookingTimeMs;
	private long estimatedDeliveryTimeMs;
	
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
	private List<DeliveryOrderItemDto> orderItems;
	/**
	 * paymentInfos must be present but, unlike orderItems, may be an empty list.
	 */
	@Valid
	@NotNull
	private List<PaymentInfoDto> paymentInfos;
}
