/*
 * Holds the data for putting an order on hold: money totals kept as strings, table, timing, status
 * and customer fields, plus the order's items and payment entries. Bean Validation rules require
 * most totals and the guest count, and @Valid carries validation into each item and payment entry.
 * Lombok adds getters, toString and a no-argument constructor. Every field also has a hand-written
 * setter, so Lombok's @Setter produces none, and the all-argument constructor is written out by
 * hand.
 */
package com.briraren.mpos.dto.order.hold;

import com.briraren.mpos.dto.order.payment.PaymentInfoDto;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
public class HoldOrderDto {
	private String uid;
	@NotBlank
	private String subTotal;

	private String orderType;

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
	 * Unlike the other totals, rounding has no constraint and may be null.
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
	 * The primitive ids, timestamps and durations below default to 0 and the flags to false when
	 * never set. None of them is validated, so an unset value cannot be told apart from an
	 * explicit zero.
	 */
	private long tableId;

	private String orderStatus;
	private String remarks;
	private long orderStatusUpdatedTimestamp;
	private long promotionId;
	private long delayedForUtcTimestamp;
	private long cookingTimeMs;
	private long estimatedDeliveryTimeMs;
	/**
	 * merge and split are independent flags, and nothing here stops both being true.
	 */
	private boolean merge;
	private boolean split;

	private long userId;
	private long customerId;
	private String customerMobile;
	private String customerFirstName;
	private String customerLastName;
	private long loyaltyProgramId;

	private String customerMobileCode;

	private String deliveryInfo;
	private String deliveryFeeAmount;
	@Valid
	@NotEmpty
	private List<HoldOrderItemDto> orderItems;
	/**
	 * Unlike the items, an empty payment list passes; only null is rejected, and each entry
	 * present is validated.
	 */
	@Valid
	@NotNull
	private List<PaymentInfoDto> paymentInfos;

	public void setCookingTimeMs(long cookingTimeMs) {
		this.cookingTimeMs = cookingTimeMs;
	}

	public void setCustomerFirstName(String customerFirstName) {
		this.customerFirstName = customerFirstName;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public void setCustomerLastName(String customerLastName) {
		this.customerLastName = customerLastName;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}

	public void setCustomerMobileCode(String customerMobileCode) {
		this.customerMobileCode = customerMobileCode;
	}

	public void setDelayedForUtcTimestamp(long delayedForUtcTimestamp) {
		this.delayedForUtcTimestamp = delayedForUtcTimestamp;
	}

	public void setDeliveryFeeAmount(String deliveryFeeAmount) {
		this.deliveryFeeAmount = deliveryFeeAmount;
	}

	public void setDeliveryInfo(String deliveryInfo) {
		this.deliveryInfo = deliveryInfo;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setDiscountPercent(String discountPercent) {
		this.discountPercent = discountPercent;
	}

	public void setEstimatedDeliveryTimeMs(long estimatedDeliveryTimeMs) {
		this.estimatedDeliveryTimeMs = estimatedDeliveryTimeMs;
	}

	public void setGuestsNumber(Integer guestsNumber) {
		this.guestsNumber = guestsNumber;
	}

	public void setLoyaltyProgramId(long loyaltyProgramId) {
		this.loyaltyProgramId = loyaltyProgramId;
	}

	public void setMerge(boolean merge) {
		this.merge = merge;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list are seen here.
	 */
	public void setOrderItems(List<HoldOrderItemDto> orderItems) {
		this.orderItems = orderItems;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderStatusUpdatedTimestamp(long orderStatusUpdatedTimestamp) {
		this.orderStatusUpdatedTimestamp = orderStatusUpdatedTimestamp;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	/**
	 * Like setOrderItems, keeps the given list reference.
	 */
	public void setPaymentInfos(List<PaymentInfoDto> paymentInfos) {
		this.paymentInfos = paymentInfos;
	}

	public void setPromotionId(long promotionId) {
		this.promotionId = promotionId;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setRounding(String rounding) {
		this.rounding = rounding;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	public void setSplit(boolean split) {
		this.split = split;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public void setTableId(long tableId) {
		this.tableId = tableId;
	}

	public void setTotalDiscount(String totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public void setTotalOrderDiscount(String totalOrderDiscount) {
		this.totalOrderDiscount = totalOrderDiscount;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setTotalServiceFee(String totalServiceFee) {
		this.totalServiceFee = totalServiceFee;
	}

	public void setTotalTax(String totalTax) {
		this.totalTax = totalTax;
	}

	public void setTurnoverTax(String turnoverTax) {
		this.turnoverTax = turnoverTax;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Arguments must follow the field declaration order. Many neighbouring parameters are Strings,
	 * so swapping two, say discountPercent and discountAmount, compiles and silently stores wrong
	 * values. No validation runs here.
	 */
	public HoldOrderDto(String uid, String subTotal, String orderType, String discountPercent, String discountAmount,
			String totalDiscount, String totalOrderDiscount, String serviceFee, String totalServiceFee, String rounding,
			String turnoverTax, String totalTax, String totalPrice, Integer guestsNumber, long tableId,
			String orderStatus, String remarks, long orderStatusUpdatedTimestamp, long promotionId,
			long delayedForUtcTimestamp, long cookingTimeMs, long estimatedDeliveryTimeMs, boolean merge, boolean split,
			long userId, long customerId, String customerMobile, String customerFirstName, String customerLastName,
			long loyaltyProgramId, String customerMobileCode, String deliveryInfo, String deliveryFeeAmount,
			List<HoldOrderItemDto> orderItems, List<PaymentInfoDto> paymentInfos) {
		this.uid = uid;
		this.subTotal = subTotal;
		this.orderType = orderType;
		this.discountPercent = discountPercent;
		this.discountAmount = discountAmount;
		this.totalDiscount = totalDiscount;
		this.totalOrderDiscount = totalOrderDiscount;
		this.serviceFee = serviceFee;
		this.totalServiceFee = totalServiceFee;
		this.rounding = rounding;
		this.turnoverTax = turnoverTax;
		this.totalTax = totalTax;
		this.totalPrice = totalPrice;
		this.guestsNumber = guestsNumber;
		this.tableId = tableId;
		this.orderStatus = orderStatus;
		this.remarks = remarks;
		this.orderStatusUpdatedTimestamp = orderStatusUpdatedTimestamp;
		this.promotionId = promotionId;
		this.delayedForUtcTimestamp = delayedForUtcTimestamp;
		this.cookingTimeMs = cookingTimeMs;
		this.estimatedDeliveryTimeMs = estimatedDeliveryTimeMs;
		this.merge = merge;
		this.split = split;
		this.userId = userId;
		this.customerId = customerId;
		this.customerMobile = customerMobile;
		this.customerFirstName = customerFirstName;
		this.customerLastName = customerLastName;
		this.loyaltyProgramId = loyaltyProgramId;
		this.customerMobileCode = customerMobileCode;
		this.deliveryInfo = deliveryInfo;
		this.deliveryFeeAmount = deliveryFeeAmount;
		this.orderItems = orderItems;
		this.paymentInfos = paymentInfos;
	}

}
