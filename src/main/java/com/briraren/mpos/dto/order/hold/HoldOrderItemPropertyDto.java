/*
 * Describes one property of a held order item, checked by Bean Validation and usable as
 * ResponseData; its option list is validated in turn.
 */
package com.briraren.mpos.dto.order.hold;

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

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class HoldOrderItemPropertyDto implements ResponseData {

    @NotNull
    private Long productPropertyId;

    @NotBlank
    @Size(min = 1, max = 499)
    private String orderItemPropertyName;

    @NotBlank
    private String orderItemPropertyStatus;

    @NotNull
    private Boolean radio;

    /**
     * Primitive flags default to false when absent, whereas radio must be given explicitly.
     */
    private boolean compulsory;

    private boolean stockEnabled;

    private boolean packing;

    @NotEmpty
    @Valid
    private List<HoldOrderItemPropertyOptionDto> orderItemPropertyOptions;


}
