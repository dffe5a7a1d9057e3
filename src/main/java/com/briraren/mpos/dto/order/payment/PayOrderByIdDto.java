/*
 * Request payload naming one order to pay by its id.
 */
package com.briraren.mpos.dto.order.payment;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PayOrderByIdDto implements ResponseData {

    @NotNull
    private Long orderId;
}
