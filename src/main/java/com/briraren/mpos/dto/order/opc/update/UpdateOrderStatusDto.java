package com.briraren.mpos.dto.order.opc.update;

import com.briraren.enumerated.OrderStatus;
import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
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
public class UpdateOrderStatusDto implements ResponseData {
	@NotNull
	private Long id;
	@NotNull
	private OrderStatus status;
	/**
	 * A new order status would always come with an orderStatusUpdateTimestamp.
	 */
	private long orderStatusUpdatedTimestamp;
	/**
	 * 0 stands for non-self-service order or self-service order placed through front desk
	 * If it's not 0, this means the order is placed through self ordering app
	 */
	private long selfServiceUserId;
	/**
	 * 0 for self-ordering cart orders because those are handled by {@link #selfServiceUserId} field
	 * else, this field will contain the user ID who made the order
	 */
	private long userId;
	
	/**
	 * the PSID of the messenger user that interacted with the bot and placed an order
	 */
	private String messengerPSID;
	
	/**
	 * These primitive longs default to 0 when absent, so 0 cannot be told apart from "not sent".
	 */
	private long busDayNumber;
	private long merchantId;
	private long cookingTimeMs;
	private long estimatedDeliveryTimeMs;
	/**
	 * Signifies if a SoftLanding Online Order is now landing.
	 */
	private boolean softLanded;
	
	/**
	 * Not constrained; may be null.
	 */
	private String lastActionUsername;
	/**
	 * A null list passes validation, since only its elements are checked.
	 */
	@Valid
	private List<UpdateOrderItemStatusDto> orderItemStatuses;

}
