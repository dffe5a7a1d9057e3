/*
 * Configuration payload carried in a ConfigBase, holding a kitchen id, a lifecycle string, a list
 * of orders, an address string and a flag for delayed orders.
 */
package io.prirerel.kds_schema.config;

import io.prirerel.kds_schema.DataKDS;
import io.prirerel.kds_schema.order.OrderKDS;

import java.util.List;

public class ConfigData implements DataKDS {
    private Long kitchenId;
    private String ordersLifecycle;
    /**
     * Stored and returned by reference, so changes a caller makes to the list show through this
     * object; it is null after the no-argument constructor.
     */
    private List<OrderKDS> orders;
    private String posProviderIPAddress;
    private boolean delayedOrdersEnabled;

    public ConfigData() {
    }

    public ConfigData(Long kitchenId, String ordersLifecycle,
            List<OrderKDS> orders, String posProviderIPAddress,
            boolean delayedOrdersEnabled) {
        this.kitchenId = kitchenId;
        this.ordersLifecycle = ordersLifecycle;
        this.orders = orders;
        this.posProviderIPAddress = posProviderIPAddress;
        this.delayedOrdersEnabled = delayedOrdersEnabled;
    }

    public Long getKitchenId() {
        return kitchenId;
    }

    public void setKitchenId(Long kitchenId) {
        this.kitchenId = kitchenId;
    }

    public String getPosProviderIPAddress() {
        return posProviderIPAddress;
    }

    public void setPosProviderIPAddress(String posProviderIPAddress) {
        this.posProviderIPAddress = posProviderIPAddress;
    }

    public List<OrderKDS> getOrders() {
        return orders;
    }

    /**
     * Orders, lifecycle and the delayed flag have no setters, so within this class they are set
     * only by the five-argument constructor.
     */
    public String getOrdersLifecycle() {
        return ordersLifecycle;
    }


    public boolean isDelayedOrdersEnabled() {
        return delayedOrdersEnabled;
    }

}
