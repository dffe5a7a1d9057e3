/*
 * Carries a delivery status change for one order, with Lombok generating accessors, a builder and
 * both constructors.
 */
package com.briraren.mpos.dto.order.opc.update;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotEmpty;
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
public class UpdateOrderDeliveryStatusDto implements ResponseData {
	@NotNull
	private Long orderId;
	/**
	 * When validated, this rejects both a null and an empty string, whereas orderId only needs to
	 * be non-null.
	 */
	@NotEmpty
	private String deliveryStatus;
	/**
	 * The rider and service fields have no constraint, so they may stay null.
	 */
	private String deliveryRiderName;
	private String deliveryRiderUsername;
	private String deliveryService;
}
