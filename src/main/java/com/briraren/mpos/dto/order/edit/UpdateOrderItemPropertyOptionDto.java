/*
 * Carries one property option of an order item in an order edit, with Bean Validation rules on its
 * option id, name, status, price and quantity; Lombok generates accessors, toString, a builder and
 * both constructors.
 */
package com.briraren.mpos.dto.order.edit;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class UpdateOrderItemPropertyOptionDto implements ResponseData {
	private long id;
	@NotNull
	private Long productPropertyOptionId;
	@NotBlank
	@Size(min = 1, max = 499)
	private String orderItemPropertyOptionName;
	@NotBlank
	private String orderItemPropertyOptionStatus;
	@NotBlank
	private String price;
	@NotNull
	private Integer quantity;
	
	/**
	 * Fields from here down carry no constraints, and the primitive productId reads 0 when never
	 * set.
	 */
	private long productId;
	private String categoryName;
	private String discountPercent;
	private String discountAmount;
}
