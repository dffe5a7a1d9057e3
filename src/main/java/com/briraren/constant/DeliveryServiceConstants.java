/*
 * Names the delivery service choices, with "None" standing for delivery turned off, plus two key
 * strings whose names tie them to iPOST fee settings.
 */
package com.briraren.constant;

public class DeliveryServiceConstants {

    public static final String DELIVERY_SERVICE_DISABLED = "None";
    public static final String DELIVERY_SERVICE_IPOST = "iPOST";
    public static final String DELIVERY_SERVICE_MR_SPEEDY = "MrSpeedy";
    public static final String DELIVERY_SERVICE_GOGET = "GoGet";
    public static final String DELIVERY_SERVICE_LALAMOVE = "Lalamove";

    public static final String IPOST_DELIVERY_FEE_KEY = "deliveryFee";
    public static final String IPOST_FREE_DELIVERY_ORDER_PRICE_KEY = "freeDeliveryOrderPrice";

}
