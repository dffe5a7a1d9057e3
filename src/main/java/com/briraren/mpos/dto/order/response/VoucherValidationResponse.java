/*
 * Response payload for a voucher code check, built the same way through a Lombok builder with
 * package-private constructor.
 */
package com.briraren.mpos.dto.order.response;

import com.briraren.promotion.ProductSelector;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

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
public class VoucherValidationResponse implements ResponseData {

    private String code;
    private String voucherName;
    private String faceValue;
    private String faceValueLeftover;

    private List<String> errorCodes;

    @Deprecated
    private List<String> tags;

    private String type;

    private ProductSelector productSelector;

}
