/*
 * Describes one property attached to a self-service order item, together with its nested option
 * list. Required fields are marked with validation constraints, and @Valid cascades into each
 * PaySelfOrderItemPropertyOptionDto.
 */
package com.briraren.mpos.dto.order.payself;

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
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class PaySelfOrderItemPropertyDto implements ResponseData {

    @Getter
    private long id;

    @NotNull
    @Getter
    private Long productPropertyId;

    /**
     * The length counts every character, spaces included: a 500-character name fails and a single
     * letter passes.
     */
    @NotBlank
    @Size(max = 499, min = 1)
    @Getter
    private String orderItemPropertyName;

    @NotBlank
    @Getter
    private String orderItemPropertyStatus;

    @NotNull
    @Getter
    private Boolean radio;

    @Getter
    private boolean compulsory;

    @Getter
    private boolean stockEnabled;

    @Getter
    private boolean packing;

    @Valid
    @NotEmpty
    @Getter
    private List<PaySelfOrderItemPropertyOptionDto> orderItemPropertyOptions;
}
