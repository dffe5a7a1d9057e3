/*
 * Describes one voucher pattern, which can trigger by order total, by selected products, or both.
 */
package com.briraren.mpos.dto.voucher;

import com.briraren.utils.rest.ResponseData;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A voucher pattern: an order over the total amount or with the selected products issues a voucher.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class VoucherDto implements ResponseData {

    private long id;
    /**
     * This is a boxed BigDecimal, so null means no total trigger.
     */
    private BigDecimal totalAmountTrigger;
    /**
     * This may be null when only the total amount triggers the voucher.
     */
    private SelectorTrigger selectorTrigger;
}
