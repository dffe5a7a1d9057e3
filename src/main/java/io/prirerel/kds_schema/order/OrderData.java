/*
 * Order payload wrapping one OrderKDS; with only the implicit constructor, order stays null until
 * setOrder is called.
 */
package io.prirerel.kds_schema.order;

import io.prirerel.kds_schema.DataKDS;

public class OrderData implements DataKDS {
    private OrderKDS order;

    public OrderKDS getOrder() {
        return order;
    }

    public void setOrder(OrderKDS order) {
        this.order = order;
    }
}
