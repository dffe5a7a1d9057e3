/*
 * Carries one chosen property option of an order item in a pay-self order, with Bean Validation
 * constraints on the id, name, status, price and quantity fields. Lombok generates the getters,
 * toString and both constructors. The hand-written setters take the place of Lombok's for those
 * names, because Lombok skips a setter that already exists. Price and discount values stay as
 * strings, and nothing here parses them.
 */
package com.briraren.mpos.dto.order.payself;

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
public class PaySelfOrderItemPropertyOptionDto implements ResponseData {

    /**
     * A primitive, so an absent value reads as 0 rather than null, and no constraint checks it.
     */
    private long id;
    @NotNull
    private Long productPropertyOptionId;
    @NotBlank
    @Size(max = 499, min = 1)
    private String orderItemPropertyOptionName;
    @NotBlank
    private String orderItemPropertyOptionStatus;
    @NotBlank
    private String price;
    @NotNull
    private Integer quantity;
    /**
     * Like id, a primitive that defaults to 0. This field and the three below carry no
     * constraints, so null strings pass validation.
     */
    private long productId;
    private String categoryName;
    private String discountPercent;
    private String discountAmount;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderItemPropertyOptionName(String orderItemPropertyOptionName) {
        this.orderItemPropertyOptionName = orderItemPropertyOptionName;
    }

    public void setOrderItemPropertyOptionStatus(String orderItemPropertyOptionStatus) {
        this.orderItemPropertyOptionStatus = orderItemPropertyOptionStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductPropertyOptionId(Long productPropertyOptionId) {
        this.productPropertyOptionId = productPropertyOptionId;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
