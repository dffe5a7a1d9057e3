/*
 * Immutable pair of code and display label for one payment method, built through the Lombok
 * builder.
 */
package com.briraren.mpos.dto.order.payment;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
@AllArgsConstructor
public class PaymentMethodResponse implements ResponseData {
    private final String code;
    private final String displayLabel;
}
