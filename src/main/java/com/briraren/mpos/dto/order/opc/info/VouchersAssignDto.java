/*
 * Carries a request to assign voucher strings to customers. It has the same targeting fields as
 * SendMessageToCustomerDto, with a voucher list in place of the image URL.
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
public class VouchersAssignDto {

	private List<String> userMobiles;
	private List<String> vouchers;
	private Long merchantGroupId;
	private List<Long> merchantIds;
	private String customMessage;
	private Map<String,Map<Long,Long>> broadcastMessageCustomerIds;

}
