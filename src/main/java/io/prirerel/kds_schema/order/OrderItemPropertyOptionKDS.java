/*
 * Carries one chosen property option to the kitchen display as a serializable value, set once
 * through the constructor and read back through getters. Its ids are boxed and may be null, but
 * productId is a primitive and always holds a number.
 */
package io.prirerel.kds_schema.order;

import java.io.Serializable;

/**
 * One picked option of an order item property as sent to the KDS; price is a string and
 * quantity may be null.
 */
public class OrderItemPropertyOptionKDS implements Serializable {
    private Long localId;
    private Long remoteId;
    private Long productPropertyOptionId;
    private String orderItemPropertyOptionName;
    private String orderItemPropertyOptionStatus;
    private String price;
    private String currency;
    private Integer quantity;
    private long productId;
    private String categoryName;

    /**
     * Ten positional arguments with runs of the same type, three Longs followed by four Strings,
     * so keep the order of the field list.
     */
    public OrderItemPropertyOptionKDS(Long localId, Long remoteId, Long productPropertyOptionId, String orderItemPropertyOptionName, String orderItemPropertyOptionStatus, String price, String currency, Integer quantity, long productId, String categoryName) {
        this.localId = localId;
        this.remoteId = remoteId;
        this.productPropertyOptionId = productPropertyOptionId;
        this.orderItemPropertyOptionName = orderItemPropertyOptionName;
        this.orderItemPropertyOptionStatus = orderItemPropertyOptionStatus;
        this.price = price;
        this.currency = currency;
        this.quantity = quantity;
        this.productId = productId;
        this.categoryName = categoryName;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public Long getProductPropertyOptionId() {
        return productPropertyOptionId;
    }

    public String getOrderItemPropertyOptionName() {
        return orderItemPropertyOptionName;
    }

    public String getOrderItemPropertyOptionStatus() {
        return orderItemPropertyOptionStatus;
    }

    /**
     * Text as given; nothing here parses the amount.
     */
    public String getPrice() {
        return price;
    }

    /**
     * May be null; unboxing a null into an int throws NullPointerException.
     */
    public Integer getQuantity() {
        return quantity;
    }

    public long getProductId() {
        return productId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
