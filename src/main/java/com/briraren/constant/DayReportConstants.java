/*
 * Maps short template keys to fuller message keys for the day report; each value is its key with
 * "dayreport.messages." in front.
 */
package com.briraren.constant;

import java.util.HashMap;
import java.util.Map;

public class DayReportConstants {

    /**
     * A mutable HashMap, filled by a double-brace initializer when the class loads. get returns
     * null for any key not listed, so a template key with no entry has no message key here.
     */
    public static final Map<String, String> TEMPLATE_TRANSLATIONS = new HashMap<>() {
        {
            // For example, template.dayReport maps to dayreport.messages.template.dayReport, and
            // adding a template key means adding a pair of the same shape.
            put("template.dayReport", "dayreport.messages.template.dayReport");
            put("template.period", "dayreport.messages.template.period");
            put("template.managerNumber", "dayreport.messages.template.managerNumber");
            put("template.currency", "dayreport.messages.template.currency");
            put("template.merchant", "dayreport.messages.template.merchant");
            put("template.cashInDrawer", "dayreport.messages.template.cashInDrawer");
            put("template.salesForecast", "dayreport.messages.template.salesForecast");
            put("template.averageBill", "dayreport.messages.template.averageBill");
            put("template.totalAmountOfGuests", "dayreport.messages.template.totalAmountOfGuests");
            put("template.averageFeedback", "dayreport.messages.template.averageFeedback");
            put("template.totalDiscounts", "dayreport.messages.template.totalDiscounts");
            put("template.totalSalesCount", "dayreport.messages.template.totalSalesCount");
            put("template.salesPerPaymentMethod", "dayreport.messages.template.salesPerPaymentMethod");
            put("template.salesPerCashier", "dayreport.messages.template.salesPerCashier");
            put("template.productMix", "dayreport.messages.template.productMix");
            put("template.salesPerCategory", "dayreport.messages.template.salesPerCategory");
            // Column-style keys such as name, category and quantity follow the same pattern as the
            // section titles, so the map holds no special cases.
            put("template.name", "dayreport.messages.template.name");
            put("template.category", "dayreport.messages.template.category");
            put("template.quantity", "dayreport.messages.template.quantity");
            put("template.received", "dayreport.messages.template.received");
            put("template.spent", "dayreport.messages.template.spent");
            put("template.profit", "dayreport.messages.template.profit");
            put("template.ordersRequireAttention", "dayreport.messages.template.ordersRequireAttention");
            put("template.customerMobile", "dayreport.messages.template.customerMobile");
            put("template.businessDayNumber", "dayreport.messages.template.businessDayNumber");
            put("template.totalPrice", "dayreport.messages.template.totalPrice");
            put("template.leadTime", "dayreport.messages.template.leadTime");
            put("template.feedback", "dayreport.messages.template.feedback");
            // All keys are distinct, so each of the twenty-nine puts adds its own entry.
            put("template.sensitiveOperations", "dayreport.messages.template.sensitiveOperations");
        }
    };

}
