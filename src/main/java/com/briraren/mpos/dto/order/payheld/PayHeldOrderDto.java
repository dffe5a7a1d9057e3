/*
 * Carries the figures, items and payments for paying a held order, with Bean Validation
 * annotations marking which values must be present; Lombok generates the accessors, a builder,
 * both constructors and toString.
 */
package com.briraren.mpos.dto.order.payheld;

import com.briraren.mpos.dto.order.payment.PaymentInfoDto;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PayHeldOrderDto implements ResponseData {
    private String uid;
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
     * Rounding carries no constraint, so it may be null.
     */
    private String rounding;
    @NotBlank
    private String turnoverTax;
    @NotBlank
    private String totalTax;
    @NotBlank
    private String totalPrice;
    private String remarks;
    @NotNull
    private Integer guestsNumber;
    private long tableId;
    private String messengerPSID;
    private String deliveryInfo;
    private String deliveryFeeAmount;
    private long deliveredTimestamp;
    private Long orderStatusUpdatedTimestamp;
    private long promotionId;
    private long loyaltyDiscountId;
    private long userId;
    private String posDiscountName;
    private boolean fiscalPrinted;
    @Valid
    @NotEmpty
    private List<PayHeldOrderItemDto> orderItems;
    private String orderStatus;
    @Valid
    @NotEmpty
    private List<PaymentInfoDto> paymentInfos;
    private long customerId;
    private String customerMobile;
    private String customerFirstName;
    private String customerLastName;
    private long loyaltyProgramId;
    private String customerMobileCode;
    /**
     * merge and split default to false when not set.
     */
    private boolean merge;
    private boolean split;

}
