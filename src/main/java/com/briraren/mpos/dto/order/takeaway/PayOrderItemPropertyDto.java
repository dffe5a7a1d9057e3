/*
 * Describes one property chosen on a paid takeaway order item and checks it with Bean Validation;
 * @Valid on the options list carries validation into each PayOrderItemPropertyOptionDto.
 */
package com.briraren.mpos.dto.order.takeaway;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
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
public class PayOrderItemPropertyDto implements ResponseData {
	
	@NotNull
	private Long productPropertyId;
	@NotBlank
	@Size(max=499,min=1)
	private String orderItemPropertyName;
	@NotBlank
	private String orderItemPropertyStatus;
	@NotNull
	private Boolean radio;
	private boolean compulsory;
	private boolean stockEnabled;
	private boolean packing;
	@Valid
	@NotEmpty
	private List<PayOrderItemPropertyOptionDto> orderItemPropertyOptions;
	
}
