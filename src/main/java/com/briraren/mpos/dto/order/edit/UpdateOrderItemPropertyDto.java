/*
 * Carries one item property of an edited order with its options; @Valid checks each option, and
 * Lombok adds a builder and constructors.
 */
package com.briraren.mpos.dto.order.edit;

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
@Setter
@ToString
@NoArgsConstructor
@Getter
@Builder
public class UpdateOrderItemPropertyDto implements ResponseData {
    private long id;
    @NotNull
    private Long productPropertyId;
    @NotBlank
    @Size(min = 1, max = 499)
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
    private List<UpdateOrderItemPropertyOptionDto> orderItemPropertyOptions;
}
