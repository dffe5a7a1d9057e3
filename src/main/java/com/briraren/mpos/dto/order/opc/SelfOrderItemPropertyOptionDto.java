/*
 * Holds one option of an item property, with its product id, quantity, checked state and category;
 * Lombok supplies builder, accessors, toString and constructors.
 */
package com.briraren.mpos.dto.order.opc;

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
public class SelfOrderItemPropertyOptionDto {


    private Long id;
    private Long productId;
    private String orderItemPropertyOptionName;
    private String orderItemPropertyOptionStatus;
    /**
     * Price and both discount values are kept as text, not numbers.
     */
    private String price;
    private Integer quantity;
    private Boolean checked;
    private String categoryName;
    private String discountPercent;
    private String discountAmount;
}
