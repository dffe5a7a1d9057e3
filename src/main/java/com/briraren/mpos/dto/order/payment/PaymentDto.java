/*
 * Describes one payment line: method and amount, plus optional voucher, transaction and change
 * details; Lombok adds a builder.
 */
package com.briraren.mpos.dto.order.payment;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotBlank;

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
public class PaymentDto implements ResponseData {
    @NotBlank
    private String paymentMethod;
    @NotBlank
    private String paymentAmount;
    private String voucherCode;
    private String voucherName;
    private String transactionId;
    private String changeAmount;
}
