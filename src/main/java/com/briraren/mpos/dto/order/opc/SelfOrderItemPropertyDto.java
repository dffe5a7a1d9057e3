/*
 * Carries one item property and its options as a Lombok bean with a builder, getters, setters,
 * toString and both constructors, and it is typed as ResponseData.
 */
package com.briraren.mpos.dto.order.opc;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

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
public class SelfOrderItemPropertyDto implements ResponseData {

    private Long id;
    private String orderItemPropertyName;
    private String orderItemPropertyStatus;
    /**
     * Boxed, so it stays null when left unset, while the primitive flags below default to false,
     * even through the builder.
     */
    private Boolean radio;
    private boolean compulsory;
    private boolean stockEnabled;
    private boolean packing;
    private List<SelfOrderItemPropertyOptionDto> orderItemPropertyOptions;
}
