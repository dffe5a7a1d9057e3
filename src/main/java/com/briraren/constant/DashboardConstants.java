/*
 * Holds the fixed label strings for the dashboard, mostly readable text such as "Service charge"
 * and "Void", plus the upper-case codes NEW and RETURNING for customer types.
 */
package com.briraren.constant;

public class DashboardConstants {

    public static final String SALES_REV_STRUCTURE = "Sales (ecxl. GST)";
    public static final String TOTAL_DISCOUNT = "Total discount";

    public static final String PRECHECKED_ORDER = "Pre checked";
    public static final String OPEN_CASH_DRAWER = "Open cash drawer";
    public static final String CANCELLED_ORDER_ITEMS = "Cancelled order items";
    public static final String SERVICE_CHARGE = "Service charge";
    public static final String TAKEAWAY = "Takeaway";
    public static final String DELIVERY = "Delivery";
    public static final String DINE_IN = "Dine-in";
    public static final String DELIVERY_CHARGE = "Delivery charge";
    public static final String ROUNDING = "Rounding";
    public static final String TOTAL_VARIANCE = "Total variance";

    public static final String REFUNDED = "Refunded";
    public static final String DECLINED = "Declined";
    public static final String VOID = "Void";

    public static final String GST = "GST";
    public static final String COGS = "COGS";

    /**
     * These two are short upper-case codes, unlike the display-style strings above, so a
     * comparison against them must match case exactly.
     */
    public static final String NEW_CUSTOMERS = "NEW";
    public static final String RETURNING_CUSTOMERS = "RETURNING";

}
