/*
 * Pairs a payment method id and name with a detailsJson string that is carried as-is; the id is a
 * primitive long, so an unset one reads as 0.
 */
package com.briraren.mpos.dto.merchant;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class PaymentMethodDetailResponse implements ResponseData {
    private long paymentMethodId;
    private String paymentMethodName;
    private String detailsJson;
}
