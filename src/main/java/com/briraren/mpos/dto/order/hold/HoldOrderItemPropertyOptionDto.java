/*
 * Describes one chosen option of a held order item property, with its price, quantity and optional
 * discount values.
 */
package com.briraren.mpos.dto.order.hold;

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
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class HoldOrderItemPropertyOptionDto {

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
     * Primitive, so an absent productId becomes 0 and passes validation.
     */
    private long productId;

    private String categoryName;

    private String discountPercent;

    private String discountAmount;


}
