/*
 * Attaches a tip to a paid order by its uid, with the amount and the payment method.
 */
package com.briraren.mpos.dto.order.tips;

import com.briraren.utils.rest.ResponseData;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Tips added to a paid order, with the payment method they were paid by.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OrderTipsDto implements ResponseData {

    private String orderUid;
    /**
     * The amount and payment method are both text. Parse the amount before summing tips.
     */
    private String amount;
    private String paymentMethod;
}
