package com.briraren.mpos.dto.order.deleted;

import com.briraren.mpos.dto.order.payment.PaymentInfoDto;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Getters are written out instead of generated, so a new field needs its own getter to be
 * readable.
 */
@Setter
@ToString
@AllArgsConstructor
public class DeletedOrderDto implements ResponseData {

  /**
   * Unique order tag
   */
  private String uid;
  /**
   * Order identifier in the shop (DB server)
   */
  private long id;
  /**
   * The total price of the order before discount & tax
   */
  @NotBlank
  private String subTotal;
  /**
   * Discount percent
   */
  @NotBlank
  private String discountPercent;
  /**
   * Discount amount
   */
  @NotBlank
  private String discountAmount;
  /**
   * Total discount
   */
  @NotBlank
  private String totalDiscount;
  /**
   * Total order discount. Represents order + guest discounts
   */
  @NotBlank
  private String totalOrderDiscount;
  /**
   * Service fee per guest
   */
  @NotBlank
  private String serviceFee;
  /**
   * Total service fee
   */
  @NotBlank
  private String totalServiceFee;
  /**
   * Rounding amount due to customer
   */
  private String rounding;
  /**
   * Turnover tax
   */
  @NotBlank
  private String turnoverTax;
  /**
   * Total Tax
   */
  @NotBlank
  private String totalTax;
  /**
   * Total price
   */
  @NotBlank
  private String totalPrice;

  /**
   * Boxed so a missing value stays null and fails NotNull, rather than defaulting to 0.
   */
  @NotNull
  private Integer guestsNumber;
  /**
   * Id of user who is an owner of the order
   */
  private long userId;

  /** Time ordered has been paid and delivered to the diner*/
  private Long deliveredTimestamp;

  /** Time when order status was updated */
  private Long orderStatusUpdatedTimestamp;
  /**
   * An alias of a place
   */
  private long tableId;
  /**
   * Order remarks
   */
  private String remarks;
  /**
   * Promotion identifier
   */
  private long promotionId;
  /**
   * Loyalty discount identifier
   */
  private long loyaltyDiscountId;
  /**
   * An order status
   */
  @NotBlank
  private String orderStatus;
  /** Optional additional info about the order. Could be used for delivery address etc.. */
  private String deliveryInfo;
  /** Optional additional info about the order. Could be used for delivery phone number etc.. */
  private String deliverySecondaryInfo;

  /**
   * Unvalidated free text; may be null.
   */
  private String deliveryCoordinates;

  /** Estimated delivery time */
  @Deprecated
  private String deliveryTime;

  /** Estimated delivery time, milliseconds timestamp */
  private long deliveryTimeMs;

  /**
   * Kept as text like the monetary fields; no format is enforced here.
   */
  private String deliveryDistanceKm;

  private String deliveryFeeAmount;

  /**
   * Must hold at least one item, and each item is validated in turn.
   */
  @Valid
  @NotEmpty
  private List<DeletedOrderItemDto> orderItems;
  /**
   * Customer identifier
   */
  private long customerId;
  /**
   * Phone number of the customer
   */
  private String customerMobile;
  /**
   * First name of the customer
   */
  private String customerFirstName;
  /**
   * Last name of the customer
   */
  private String customerLastName;
  /**
   * Loyalty program id
   */
  private long loyaltyProgramId;
  /**
   * Diner mobile number country code
   */
  private String customerMobileCode;

  /** True for curbside orders */
  private boolean curbside;

  /** Date and time of collection for curbside orders */
  private String curbsidePickupSlot;

  /** Make of diner's car for curbside orders */
  private String curbsideMake;

  /** Model of diner's car for curbside orders */
  private String curbsideModel;

  /** Colour of diner's car for curbside orders */
  private String curbsideColour;

  /** Number plate of diner's car for curbside orders */
  private String curbsideNumberPlate;

  /** Additional details for a curbside order */
  private String curbsideRemarks;

  /** True if the diner is in place for curbside orders */
  private boolean curbsideDinerInPlace;

  /**
   * May be empty but not null; each entry is validated.
   */
  @Valid
  @NotNull
  private List<PaymentInfoDto> paymentInfos;

  /**
   * True if the order has been merged with another order
   */
  private boolean merge;

  /**
   * True if the order has been split
   */
  private boolean split;

  /**
   * Required alongside the all-args constructor so instances can be created empty and filled
   * through setters.
   */
  public DeletedOrderDto() {}

  public String getUid() {
    return uid;
  }

  public long getId() {
    return id;
  }

  public String getSubTotal() {
    return subTotal;
  }

  public String getDiscountPercent() {
    return discountPercent;
  }

  public String getDiscountAmount() {
    return discountAmount;
  }

  public String getTotalDiscount() {
    return totalDiscount;
  }

  public String getTotalOrderDiscount() {
    return totalOrderDiscount;
  }

  public String getServiceFee() {
    return serviceFee;
  }

  public String getTotalServiceFee() {
    return totalServiceFee;
  }

  public String getRounding() {
    return rounding;
  }

  public String getTurnoverTax() {
    return turnoverTax;
  }

  public String getTotalTax() {
    return totalTax;
  }

  public String getTotalPrice() {
    return totalPrice;
  }

  public Integer getGuestsNumber() {
    return guestsNumber;
  }

  public long getUserId() {
    return userId;
  }

  public Long getDeliveredTimestamp() {
    return deliveredTimestamp;
  }

  public Long getOrderStatusUpdatedTimestamp() {
    return orderStatusUpdatedTimestamp;
  }

  public long getTableId() {
    return tableId;
  }

  public String getRemarks() {
    return remarks;
  }

  public long getPromotionId() {
    return promotionId;
  }

  public long getLoyaltyDiscountId() {
    return loyaltyDiscountId;
  }

  public String getOrderStatus() {
    return orderStatus;
  }

  public String getDeliveryInfo() {
    return deliveryInfo;
  }

  public String getDeliverySecondaryInfo() {
    return deliverySecondaryInfo;
  }

  public String getDeliveryCoordinates() {
    return deliveryCoordinates;
  }

  /**
   * Kept for older clients; deliveryTimeMs carries the same information as a millisecond
   * timestamp.
   */
  @Deprecated
  public String getDeliveryTime() {
    return deliveryTime;
  }

  /**
   * Primitive, so an unset delivery time reads as 0 rather than null.
   */
  public long getDeliveryTimeMs() {
    return deliveryTimeMs;
  }

  public String getDeliveryDistanceKm() {
    return deliveryDistanceKm;
  }

  public String getDeliveryFeeAmount() {
    return deliveryFeeAmount;
  }

  /**
   * Returns the held list itself, so changes made by a caller are seen by this object.
   */
  public List<DeletedOrderItemDto> getOrderItems() {
    return orderItems;
  }

  public long getCustomerId() {
    return customerId;
  }

  public String getCustomerMobile() {
    return customerMobile;
  }

  public String getCustomerFirstName() {
    return customerFirstName;
  }

  public String getCustomerLastName() {
    return customerLastName;
  }

  public long getLoyaltyProgramId() {
    return loyaltyProgramId;
  }

  public String getCustomerMobileCode() {
    return customerMobileCode;
  }

  public boolean isCurbside() {
    return curbside;
  }

  public String getCurbsidePickupSlot() {
    return curbsidePickupSlot;
  }

  public String getCurbsideMake() {
    return curbsideMake;
  }

  public String getCurbsideModel() {
    return curbsideModel;
  }

  public String getCurbsideColour() {
    return curbsideColour;
  }

  public String getCurbsideNumberPlate() {
    return curbsideNumberPlate;
  }

  public String getCurbsideRemarks() {
    return curbsideRemarks;
  }

  public boolean isCurbsideDinerInPlace() {
    return curbsideDinerInPlace;
  }

  /**
   * Returns the held list itself; callers share it with this object.
   */
  public List<PaymentInfoDto> getPaymentInfos() {
    return paymentInfos;
  }

  public boolean isMerge() {
    return merge;
  }

  public boolean isSplit() {
    return split;
  }
}
