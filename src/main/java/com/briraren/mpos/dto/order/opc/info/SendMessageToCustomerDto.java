/*
 * Carries a customer messaging request: target mobiles, a merchant group, merchant ids, custom
 * text and an image URL, with Lombok builder, accessors and constructors.
 */
package com.briraren.mpos.dto.order.opc.info;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SendMessageToCustomerDto {

	private List<String> userMobiles;
	private Long merchantGroupId;
	private String customMessage;
	private String imageUrl;
	/**
	 * Two-level map whose inner level maps Long to Long.
	 */
	private Map<String,Map<Long,Long>> broadcastMessageCustomerIds;
	private List<Long> merchantIds;


}
