/*
 * Holds one property of an item in a held order, with its options, validated through Bean
 * Validation; Lombok supplies accessors, toString and constructors.
 */
package com.briraren.mpos.dto.order.payheld;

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

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class PayHeldOrderItemPropertyDto implements ResponseData {
    @NotNull
    private Long id;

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
    private List<PayHeldOrderItemPropertyOptionDto> orderItemPropertyOptions;
}
