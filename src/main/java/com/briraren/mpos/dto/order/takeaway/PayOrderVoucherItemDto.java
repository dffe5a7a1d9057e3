/*
 * Describes a voucher line on a paid takeaway order; every field except image, kitchenStationId
 * and tags is marked @NotNull, money amounts are kept as strings, and the validity window is two
 * Long values.
 */
package com.briraren.mpos.dto.order.takeaway;

import com.briraren.utils.rest.ResponseData;

import java.util.Set;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PayOrderVoucherItemDto implements ResponseData {

	@NotNull
	private String code;
	@NotNull
	@Size(max=499,min=1)
	private String name;
	@NotNull
	private String faceValue;
	@NotNull
	private String price;
	@NotNull
	private Long priceInPoints;
	@NotNull
	private String returnPrice;
	@NotNull
	private Integer quantity;
	@NotNull
	private Long startDate;
	@NotNull
	private Long endDate;
	@NotNull
	private String targetMerchantIds;
	@NotNull
	private Long voucherId;
	@NotNull
	private String discount;
	@NotNull
	private String discountAmount;
	private String image;
	@NotNull
	private String taxFee;
	/**
	 * A primitive, so a missing kitchen station becomes 0 rather than failing validation.
	 */
	private long kitchenStationId;
	private Set<String> tags;

}
