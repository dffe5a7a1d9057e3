/*
 * Holds one selectable option of a held order item property, with its price and quantity,
 * validated through Bean Validation; Lombok supplies accessors, toString and constructors.
 */
package com.briraren.mpos.dto.order.payheld;

import com.briraren.utils.rest.ResponseData;

import javax.validation.constraints.NotBlank;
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
public class PayHeldOrderItemPropertyOptionDto implements ResponseData {
    @NotNull
    private Long id;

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

    private long productId;
    private String categoryName;
    private String discountPercent;
    private String discountAmount;

}
