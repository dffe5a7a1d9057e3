/*
 * Describes one order-item property and its chosen options. Without @Setter, fields cannot be
 * reassigned after building, though the options list itself may still change.
 */
package com.briraren.mpos.dto.order.response;

import com.briraren.utils.rest.ResponseData;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class OrderItemPropertyResponse implements ResponseData {
    private Long id;
    private Long productPropertyId;
    private String orderItemPropertyName;
    private String orderItemPropertyStatus;
    /**
     * Boxed, so it can be null, whereas the three flags below default to false when the builder
     * omits them.
     */
    private Boolean radio;
    private boolean compulsory;
    private boolean stockEnabled;
    private boolean packing;
    private List<OrderItemPropertyOptionResponse> orderItemPropertyOptions;
}
