/*
 * Carries one self-service order for the ResponseData contract: its amounts, customer, delivery
 * and curbside details, plus nested item and payment lists. The Bean Validation annotations take
 * effect only when a validator runs on the object. When it does, @Valid extends the checks to each
 * PaySelfOrderItemDto and PaymentInfoDto in the lists. Lombok generates a getter per field, a
 * setter for every field, both constructors and toString.
 */
package com.briraren.mpos.dto.order.payself;

import com.briraren.mpos.dto.order.payment.PaymentInfoDto;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * The all-args constructor takes fields in declaration order, so moving a field changes its
 * parameter order for every caller.
 */
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PaySelfOrderDto  implements ResponseData {

    @Getter
    private String uid;

    @Getter
    private long id;

    @NotBlank
    @Getter
    private String orderType;

    @NotBlank
    @Getter
    private String subTotal;

    @NotBlank
    @Getter
    private String discountPercent;

    @NotBlank
    @Getter
    private String discountAmount;

    @NotBlank
    @Getter
    private String totalDiscount;

    @NotBlank
    @Getter
    private String totalOrderDiscount;

    @NotBlank
    @Getter
    private String serviceFee;

    @NotBlank
    @Getter
    private String totalServiceFee;

    @Getter
    private String rounding;

    @NotBlank
    @Getter
    private String turnoverTax;

    @NotBlank
    @Getter
    private String totalTax;

    @NotBlank
    @Getter
    private String totalPrice;

    @Getter
    private String remarks;

    @NotNull
    @Getter
    private Integer guestsNumber;

    /**
     * Primitive long fields like this one read as 0 when unset and carry no constraint, so an
     * absent value cannot be told apart from an explicit 0.
     */
    @Getter
    private long userId;


    @Getter
    private Long selfServiceUserId;

    @Getter
    @Pattern(regexp = "^\\d{8,15}", message = "error.invalid.phone.number")
    private String selfServiceUserMobile;

    @Getter
    private String messengerPSID;

    @Getter
    private long promotionId;

    @Getter
    private long loyaltyDiscountId;

    /**
     * The timestamp must be present and at least 1, so 0 or a negative value is rejected.
     */
    @Getter
    @Min(1)
    @NotNull
    private Long deliveredTimestamp;

    @Getter
    private Long orderStatusUpdatedTimestamp;

    @Getter
    private String deliveryInfo;

    @Getter
    private String deliverySecondaryInfo;

    @Getter
    private String deliveryCoordinates;

    @Deprecated
    @Getter
    private String deliveryTime;

    @Getter
    private long deliveryTimeMs;

    @Getter
    private String deliveryDistanceKm;

    @Getter
    private String deliveryFeeAmount;

    @Getter
    private long tableId;

    @Getter
    private String orderStatus;

    @Getter
    private String posDiscountName;

    @Getter
    private boolean fiscalPrinted;

    @Valid
    @NotEmpty
    @Getter
    private List<PaySelfOrderItemDto> orderItems;

    @Valid
    @NotEmpty
    @Getter
    private List<PaymentInfoDto> paymentInfos;

    @Getter
    private long customerId;

    @Getter
    private String customerMobile;

    @Getter
    private String customerFirstName;

    @Getter
    private String customerLastName;

    @Getter
    private long loyaltyProgramId;
    
    @Getter
    private String customerMobileCode;

    @Setter @Getter
    private boolean curbside;

    @Setter @Getter
    private String curbsidePickupSlot;

    @Setter @Getter
    private String curbsideMake;

    @Setter @Getter
    private String curbsideModel;

    @Setter @Getter
    private String curbsideColour;

    @Setter @Getter
    private String curbsideNumberPlate;

    @Setter @Getter
    private String curbsideRemarks;

    @Setter @Getter
    private boolean curbsideDinerInPlace;

}
