/*
 * Carries one order's voucher line as a response payload; Lombok generates getters, setters,
 * toString and a builder, and the package-private all-args constructor leaves the builder as the
 * way to create it outside this package.
 */
package com.briraren.mpos.dto.order.response;

import com.briraren.utils.rest.ResponseData;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ToString
public class OrderVoucherItemResponse implements ResponseData {

    private Long id;
    private String code;
    private String name;
    private String faceValue;

    private String price;

    private Long priceInPoints;
    private String returnPrice;
    private String currency;

    private Integer quantity;

    private Long startDate;

    private Long endDate;

    private String targetMerchantIds;

    private Long voucherId;


    private String discount;
    private String discountAmount;

    private String image;

    private String taxFee;

    /**
     * Primitive, so a builder that never sets it yields 0, whereas the boxed fields stay null.
     */
    private long kitchenStationId;
}
