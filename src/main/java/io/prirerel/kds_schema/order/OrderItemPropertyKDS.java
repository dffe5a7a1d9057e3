/*
 * Value holder for one property of an order item, with ids, a name, a status, two boxed flags, a
 * stock flag and a list of option objects; every field is set by the single all-arguments
 * constructor and each can be replaced through its setter.
 */
package io.prirerel.kds_schema.order;

import java.util.List;

public class OrderItemPropertyKDS {
        /**
         * Fields carry no access modifier, so any class in this package can read or write them
         * directly without going through the setters.
         */
        Long localId;
        Long remoteId;
        Long productPropertyId;
        String orderItemPropertyName;
        String orderItemPropertyStatus;
        /**
         * Radio and compulsory are boxed and may be null; unboxing a null one into a boolean
         * throws NullPointerException, whereas stockEnabled is primitive and always true or false.
         */
        Boolean radio;
        /**
         * The options list is kept by reference, so its getter and setter share the same list with
         * callers rather than copying it.
         */
        List<OrderItemPropertyOptionKDS> orderItemPropertyOptions;
        Boolean compulsory;
        boolean stockEnabled;

        /**
         * There is no no-argument constructor, so every value must be given in this positional
         * order; the adjacent Long and String parameters let swapped values compile without error.
         */
        public OrderItemPropertyKDS(Long localId, Long remoteId, Long productPropertyId,
                                    String orderItemPropertyName, String orderItemPropertyStatus, Boolean radio,
                                    List<OrderItemPropertyOptionKDS> orderItemPropertyOptions, Boolean compulsory,
                                    boolean stockEnabled) {
            this.localId = localId;
            this.remoteId = remoteId;
            this.productPropertyId = productPropertyId;
            this.orderItemPropertyName = orderItemPropertyName;
            this.orderItemPropertyStatus = orderItemPropertyStatus;
            this.radio = radio;
            this.orderItemPropertyOptions = orderItemPropertyOptions;
            this.compulsory = compulsory;
            this.stockEnabled = stockEnabled;
        }

        public boolean isStockEnabled() {
            return stockEnabled;
        }

        public void setStockEnabled(boolean stockEnabled) {
            this.stockEnabled = stockEnabled;
        }

        public Long getLocalId() {
            return localId;
        }

        public void setLocalId(Long localId) {
            this.localId = localId;
        }

        public Long getRemoteId() {
            return remoteId;
        }

        public void setRemoteId(Long remoteId) {
            this.remoteId = remoteId;
        }

        public Long getProductPropertyId() {
            return productPropertyId;
        }

        public void setProductPropertyId(Long productPropertyId) {
            this.productPropertyId = productPropertyId;
        }

        public String getOrderItemPropertyName() {
            return orderItemPropertyName;
        }

        public void setOrderItemPropertyName(String orderItemPropertyName) {
            this.orderItemPropertyName = orderItemPropertyName;
        }

        public String getOrderItemPropertyStatus() {
            return orderItemPropertyStatus;
        }

        public void setOrderItemPropertyStatus(String orderItemPropertyStatus) {
            this.orderItemPropertyStatus = orderItemPropertyStatus;
        }

        public Boolean getRadio() {
            return radio;
        }

        public void setRadio(Boolean radio) {
            this.radio = radio;
        }

        public List<OrderItemPropertyOptionKDS> getOrderItemPropertyOptions() {
            return orderItemPropertyOptions;
        }

        public void setOrderItemPropertyOptions(List<OrderItemPropertyOptionKDS> orderItemPropertyOptions) {
            this.orderItemPropertyOptions = orderItemPropertyOptions;
        }

        public Boolean getCompulsory() {
            return compulsory;
        }

        public void setCompulsory(Boolean compulsory) {
            this.compulsory = compulsory;
        }
    }
