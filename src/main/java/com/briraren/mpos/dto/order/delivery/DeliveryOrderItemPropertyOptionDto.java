/*
 * Carries one chosen option of an ordered item's property for a delivery order, with Bean
 * Validation constraints that are checked only when a validator runs; Lombok generates the
 * accessors, builder, constructors and toString.
 */
package com.briraren.mpos.dto.order.delivery;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Getter
public class DeliveryOrderItemPropertyOptionDto {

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
     * A primitive with no constraint, so an unset productId reads as 0 rather than null.
     */
    private long productId;
    private String categoryName;
    private String discountPercent;
    private String discountAmount;

}
