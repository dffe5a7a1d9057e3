/*
 * Flattens an issued voucher into one Lombok response bean. Money amounts such as faceValue, price
 * and returnPrice are held as strings, and timestamps and most ids are boxed Long values, so an
 * absent value stays null. Only id and customerId are primitives, and they default to 0 when
 * unset.
 */
package com.briraren.mpos.dto.voucher;

import com.briraren.promotion.ProductSelector;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class IssuedVoucherResponse implements ResponseData {
    private long id;
    private String name;
    private String faceValue;
    private String dailyDeductionAmount;
    private Long lastDailyDeductionTimestamp;
    private String price;
    private Long priceInPoints;
    private String returnPrice;
    private String status;
    private String voucherType;
    private Long merchantGroupId;
    private Long userId;
    private Long endDate;
    @Deprecated
    private List<String> tags;
    private Long createdTimestamp;
    private Long updatedTimestamp;

    /**
     * Kept as a string like the other amounts, so any arithmetic on it needs parsing first.
     */
    private String faceValueLeftover;
    private Long voucherId;
    private long customerId;
    private String orderUid;
    private String voucherCode;
    private String voucherName;
    private Long startDate;
    private Long issuedBy;
    private String issuedByName;
    /**
     * Boxed like the other timestamps, so it stays null when never set.
     */
    private Long blockTimestamp;
    private String blockDevice;
    private ProductSelector productSelector;

    private Long targetMerchantId;
    private String targetMerchantName;
    private String targetServiceType;
}
