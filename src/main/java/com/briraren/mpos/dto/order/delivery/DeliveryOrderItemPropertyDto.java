/*
 * Describes one property of a delivery order item together with its options, typed as ResponseData
 * and built through Lombok's builder or constructors.
 */
package com.briraren.mpos.dto.order.delivery;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@Setter
@ToString
@NoArgsConstructor
@Builder
public class DeliveryOrderItemPropertyDto implements ResponseData {
	@NotNull
	private Long productPropertyId;
	@NotBlank
	@Size(min = 1, max = 499)
	private String orderItemPropertyName;
	@NotBlank
	private String orderItemPropertyStatus;
	/**
	 * The boxed Boolean can be checked for null, while the primitive flags below quietly default
	 * to false.
	 */
	@NotNull
	private Boolean radio;
	private boolean compulsory;
	private boolean stockEnabled;
	private boolean packing;
	
	/**
	 * The property needs at least one option, and each option is validated in turn.
	 */
	@Valid
	@NotEmpty
	private List<DeliveryOrderItemPropertyOptionDto> orderItemPropertyOptions;
}
