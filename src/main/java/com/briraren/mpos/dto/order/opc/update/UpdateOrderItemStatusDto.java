/*
 * Carries a new status for one order item, keyed by id; when nested in UpdateOrderStatusDto's item
 * list, @Valid validates each element.
 */
package com.briraren.mpos.dto.order.opc.update;

import com.briraren.enumerated.OrderItemStatus;
import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class UpdateOrderItemStatusDto implements ResponseData {
	@NotNull
	private Long id;
	@NotNull
	private OrderItemStatus status;
	/**
	 * This is a primitive long, so an unset timestamp reads as 0 rather than null.
	 */
	private long statusUpdatedTimestamp;
}
