/*
 * Carries the merchant and order identifiers of a refund message, built through Lombok's builder
 * and returned as ResponseData.
 */
package com.briraren.mpos.dto.order.shake2pay;

import com.briraren.utils.rest.ResponseData;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@Builder
@ToString
public class RefundOrderShakeToPayMessageDto implements ResponseData {
	
	private Long merchantId;
	
    private Long orderId;
	
}
