/*
 * A mutable carrier for a self-service order, holding its amounts as strings, its timestamps as
 * epoch numbers, and its delivery, customer and curbside details, with the order items as a list.
 * Lombok generates getters, setters, toString, a builder and both constructors. Bean Validation
 * constraints on three fields take effect only when a validator is run against an instance.
 */
package com.briraren.mpos.dto.order.opc;

import java.util.List;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Positive;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SelfOrderDto {

    private Long id;
    private String uid;

    @Positive
    private long merchantId;


    private String status;
    private String type;
    private String serviceFee;
    private String totalServiceFee;
    private String rounding;
    private String turnoverTax;
    private String totalTax;
    private String totalPrice;

    private Long tableId;

    private String cashierUsername;
    private Integer guestsNumber;
    private Long createdTimestamp;
    @Min(1)
    @NotNull
    private Long deliveredTimestamp;
    private Long orderStatusUpdatedTimestamp;
    private Long updatedTimestamp;
    private String subTotal;
    private Long selfServiceUserId;
    /**
     * Bean Validation matches the whole value, so it must be 8 to 15 digits: "0123456789" passes,
     * while "+123456789" and "1234567" fail.
     */
    @NotBlank
    @Pattern(
            regexp = "^\\d{8,15}",
            message = "error.invalid.phone.number"
    )
    private String selfServiceUserMobile;
    private String messengerPSID;
    private long loyaltyDiscountId;
    private Long busDayNumber;
    private Long busDayStart;

    // delivery details
    private String deliveryInfo;
    private String deliverySecondaryInfo;
    private String deliveryCoordinates;
    @Deprecated
    private String deliveryTime;
    private long deliveryTimeMs;
    private String deliveryDistanceKm;
    private String deliveryFeeAmount;

    // customer details
    private long customerId;
    private String customerMobile;
    private String customerFirstName;
    private String customerLastName;
    private long loyaltyProgramId;
    private String customerMobileCode;

    // Curbside pickup details
    private boolean curbside;
    private String curbsidePickupSlot;
    private String curbsideMake;
    private String curbsideModel;
    private String curbsideColour;
    private String curbsideNumberPlate;
    private String curbsideRemarks;
    private boolean curbsideDinerInPlace;



    /**
     * This stays null unless it is set through a setter, the builder or the all-args constructor.
     */
    private List<SelfOrderItemDto> orderItems;


}
