/*
 * Groups the payment lines for one record id and customer; @Valid makes validation descend into
 * each PaymentDto.
 */
package com.briraren.mpos.dto.order.payment;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;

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
public class PaymentInfoDto implements ResponseData {
    /**
     * Primitive ids default to 0 when unset.
     */
    private long id;
    @Valid
    private List<PaymentDto> payment;
    private long customerId;
}
