/*
 * Carries one order's full state (amounts, timestamps, delivery, curbside, customer, fiscal and
 * loyalty data, plus its item, payment and voucher lists) as a flat response object that
 * implements ResponseData. Lombok generates its getters, setters, builder and toString, so
 * instances are normally assembled through the builder and then read or adjusted field by field.
 */
package com.briraren.mpos.dto.order.response;

import com.briraren.mpos.dto.order.payment.PaymentInfoDto;
import com.briraren.mpos.dto.voucher.IssuedVoucherResponse;
import com.briraren.utils.rest.ResponseData;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

@Getter
@Setter
@Builder
@ToString
public class OrderResponse implements ResponseData {

    /**
     * Boxed Long and Integer fields such as this one stay null when unset, so callers can tell
     * "not given" apart from zero.
     */
    private Long id;
    private String uid;
    private String device;
    private String orderStatus;
    private String orderType;
    /**
     * Amounts are held as Strings, and this class does no parsing or arithmetic on them, so
     * formatting and rounding depend on whatever code fills them in.
     */
    private String subTotal;
    private String serviceFee;
    private String totalPrice;
    private String totalTax;
    private String totalDiscount;
    private String totalServiceFee;
    private String rounding;
    private String totalOrderDiscount;
    private String turnoverTax;
    private String discountPercent;
    private String discountAmount;
    private String userHumanName;
    private Long tableId;
    private Long merchantId;
    private String username;
    private Integer guestsNumber;
    /**
     * Primitive booleans like this default to false when the builder never sets them.
     */
    private boolean cutleryUsed;
    private Long createdTimestamp;
    private Long deliveredTimestamp;
    private Long orderStatusUpdatedTimestamp;
    private Long updatedTimestamp;
    private Long failureCheckTimestamp;
    private String remarks;
    private Long selfServiceUserId;      // id if order created_from self service user
    private String selfServiceUserMobile;
    private String messengerPSID;
    private Integer orderNumber;
    /**
     * Primitive long fields from here on default to 0 rather than null when unset, so a 0 cannot
     * be told apart from an absent value.
     */
    private long promotionId;
    private long busDayNumber;
    private long busDayStart;
    private long loyaltyDiscountId;
    private String deliveryInfo;
    private String deliverySecondaryInfo;
    private String deliveryCoordinates;
    @Deprecated
    private String deliveryTime;
    private long deliveryTimeMs;
    private String deliveryDistanceKm;            // deliveryDistanceKm = distance (km) to destination
    private String deliveryFeeAmount;
    private String deliveryStatus;
    private String deliveryServiceInfo;
    private String deliveryService;
    private String deliveryRiderName;
    private String deliveryRiderUsername;
    private String deliveryOrderId;
    private long merchantGroupId;
    private long cookingTimeMs;
    private long estimatedDeliveryTimeMs;  // when rider is expected to be at destination
    private long delayedForUtcTimestamp;
    private long startCookingTimestamp;
    private String orderManagement;
    private String posDiscountName;
    private boolean firstTimer;
    private String customerFeedback;
    /**
     * The lists stay null unless set, and the generated toString prints each element through its
     * own toString.
     */
    private List<OrderItemResponse> orderItems;
    private List<PaymentInfoDto> paymentInfos;
    private String invoiceAccountantEmail;
    private String lastActionUsername;
    private String lastActionUserHumanName;
    private String processingError;
    private boolean softLanded;
    private List<IssuedVoucherResponse> issuedVoucher;
    private boolean merge;
    private boolean split;
    private long customerId;
    private String customerMobile;
    private String customerFirstName;
    private String customerLastName;
    private long loyaltyProgramId;
    private String customerMobileCode;
    private boolean statusNotChanged;
    private boolean curbside;
    private String curbsidePickupSlot;
    private String curbsideMake;
    private String curbsideModel;
    private String curbsideColour;
    private String curbsideNumberPlate;
    private String curbsideRemarks;
    private String fiscalCode;
    private String fiscalResponseId;
    private String fiscalDate;
    private boolean curbsideDinerInPlace;
    /**
     * A null value here means the builder never set the list, which is distinct from an empty
     * list.
     */
    private List<Long> childOrderIds;

}
