/*
 * Outgoing view of one property option on an order item, with the pay-self option's fields plus an
 * external option identifier and no validation constraints. Code outside this package gets
 * instances from the Lombok builder, since the all-args constructor is package-private, and the
 * setters allow edits after building.
 */
package com.briraren.mpos.dto.order.response;

import com.briraren.utils.rest.ResponseData;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class OrderItemPropertyOptionResponse implements ResponseData {

    /**
     * A boxed Long, unlike the primitive id of the pay-self option, so a builder that never sets
     * it leaves null.
     */
    private Long id;
    private Long productPropertyOptionId;
    private String orderItemPropertyOptionName;
    private String orderItemPropertyOptionStatus;
    /**
     * Price and both discount values pass through as text, and this class does no arithmetic or
     * format check on them.
     */
    private String price;
    private Integer quantity;
    /**
     * A primitive, so the builder leaves it 0 when unset, while the boxed and string fields here
     * stay null.
     */
    private long productId;
    private String categoryName;
    private String discountPercent;
    private String discountAmount;
    private String externalOptionId;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setExternalOptionId(String externalOptionId) {
        this.externalOptionId = externalOptionId;
    }

    public void setId(Long id) {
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
