/*
 * Describes one option under an item property and is checked when its parent's list is validated;
 * price and discount values are kept as strings.
 */
package com.briraren.mpos.dto.order.takeaway;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotBlank;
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
public class PayOrderItemPropertyOptionDto implements ResponseData {

	@NotNull
	private Long productPropertyOptionId;
	@NotBlank
	@Size(max=499,min=1)
	private String orderItemPropertyOptionName;
	@NotBlank
	private String orderItemPropertyOptionStatus;
	@NotBlank
	private String price;
	@NotNull
	private Integer quantity;

	/**
	 * A primitive long, so no null check applies and a missing value becomes 0; the fields below
	 * have no constraints.
	 */
	private long productId;

	private String categoryName;

	private String discountPercent;

	private String discountAmount;
	
}
