/*
 * Carries merchant-wide settings as one flat bag of flags, text settings, ids and discount
 * shortcuts. Most switches are boxed, so null means "not sent" and differs from false.
 */
package com.briraren.mpos.dto.merchant;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Merchant-wide settings: receipt printing flags, rounding, shifts, order moderators, the order
 * lifecycle and the shop's feature switches.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class MerchantConfigurationDto implements ResponseData {

    /**
     * These print flags are Boolean wrappers. Unboxing a null one in an if throws
     * NullPointerException.
     */
    private Boolean printDocket;
    private Boolean printChit;
    private Boolean printCashierNameOnSlip;
    private Boolean printTxIdOnSlip;
    private Boolean printDiscountsEachProduct;
    private Boolean printMerchantGroupNameOnSlip;
    private Boolean setMealPrintout;
    private String receiptClosingStatement;
    /**
     * roundingMode is free text and roundingValue an optional Integer. They are read together, and
     * either may be null.
     */
    private String roundingMode;
    private Integer roundingValue;
    private Boolean blindHandover;
    /**
     * This is the only primitive flag, so it always has a value and defaults to false.
     */
    private boolean cashiersShiftEnabled;
    private Boolean onlyDayReport;
    private String shiftNotes;
    private Boolean prePayedOrderConfirmation;
    /**
     * The ids of users set as order moderators. The list may be null or empty.
     */
    private List<Long> orderModeratorIds;
    private List<DiscountShortcutDto> discountShortcuts;
    /**
     * Held as text. Parse it as a time zone id before any date arithmetic.
     */
    private String timezone;
    /**
     * A text setting, not an enum, so unknown values pass through unchanged.
     */
    private String orderLifecycle;
    private String deliveryServiceName;
    /**
     * This is a boxed Long, so an unset cooking time is null.
     */
    private Long cookingTimeTakeaway;
    private Boolean taxInclusivePrices;
    private Boolean delayedOrdersEnabled;
    private Boolean distributionCenterRestaurant;
    private Boolean quickServiceRestaurant;
    private Boolean discountEnabled;
    private Boolean precheckPrintingEnabled;
}
