/*
 * Carries the fields of a request to deactivate issued vouchers, as a Lombok bean with getters,
 * setters, a builder and both constructors.
 */
package com.briraren.mpos.dto.voucher;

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
public class DeactivateIssuedVouchersDto implements ResponseData {
    private List<Long> voucherIds;
    /**
     * A primitive, so it reads false when never set, unlike voucherIds, which can be null.
     */
    private boolean forAll;
    /**
     * Primitive, so it defaults to 0 when not set, and zero cannot be told apart from a missing
     * value.
     */
    private long parentVoucherId;
}
