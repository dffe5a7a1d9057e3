/*
 * Labels for X-report lines and their mapping, together with report template keys, to keys under
 * the xreport.messages. prefix. CASH_PAYMENT_METHODS groups the payment labels treated as cash.
 * VALUE_TRANSLATIONS maps display labels to message keys; it covers the constants here plus
 * cash-movement labels that have no constant. TEMPLATE_TRANSLATIONS does the same for template.*
 * keys. The map keys repeat the constant values as literal strings, so changing a constant's text
 * also requires changing its key.
 */
package com.briraren.constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XReportConstants {

    /**
     * Cash labels for delivery channels; only CASH among these has an entry in VALUE_TRANSLATIONS,
     * so a lookup for the others returns null.
     */
    public final static String GLOVO_CASH = "Glovo cash";
    public final static String RAKETA_CASH = "Raketa cash";
    public final static String BOLT_FOOD_CASH = "Bolt food cash";
    public final static String DELIVERY_CASH = "Cash Delivery";
    /**
     * Besides its own use, CASH is an entry of CASH_PAYMENT_METHODS, an immutable List.of whose
     * contains matches exact text and throws NullPointerException when passed null.
     */
    public final static String CASH = "Cash";

    // Payment types considered as cash
    public final static List<String> CASH_PAYMENT_METHODS = List.of(CASH, RAKETA_CASH, GLOVO_CASH,
            BOLT_FOOD_CASH, DELIVERY_CASH);

    /**
     * DELIVERY (upper-case) is distinct from DELIVERY_CASH (Cash Delivery); each has its own
     * meaning and lookup.
     */
    public final static String OUTLET = "Outlet";
    public final static String OPC = "OPC";
    public final static String DELIVERY = "DELIVERY";

    public final static String CASH_INCOME = "Cash Income";
    public final static String CASH_IN_TOTAL = "Cash-in total";
    public final static String CASH_OUT_TOTAL = "Cash-out total";
    public final static String ACTUAL_CASH_IN_DRAWER = "Actual cash in drawer";
    public final static String CASH_IN_DRAWER = "Cash in drawer";
    public final static String SALES_TAX = "Sales Tax";
    public final static String SERVICE_CHARGE = "Service Charge";
    public final static String OPEN_CASH_DRAWER = "Open cash drawer";
    public final static String CANCELLED_ITEMS = "Item cancellation in saved order";
    /**
     * Operation labels are upper-case and map to message keys ending in _OPERATION, for example
     * VOID to xreport.messages.VOID_OPERATION.
     */
    public final static String VOID_OPERATION = "VOID";
    public final static String REFUND_OPERATION = "REFUNDED";
    public final static String DECLINED_OPERATION = "DECLINED";

    public final static String TOTAL = "Total";

    /**
     * Double-brace initialisation creates an anonymous HashMap subclass. final fixes only the
     * reference: the map stays mutable and is shared by every caller, and get returns null for any
     * label that is not listed.
     */
    public final static Map<String, String> VALUE_TRANSLATIONS = new HashMap<>() {{
        put("Cash", "xreport.messages.CASH");
        put("Cash Income", "xreport.messages.CASH_INCOME");
        put("Cash-in total", "xreport.messages.CASH_IN_TOTAL");
        put("Cash-out total", "xreport.messages.CASH_OUT_TOTAL");
        put("Cash in drawer", "xreport.messages.CASH_IN_DRAWER");
        put("Actual cash in drawer", "xreport.messages.ACTUAL_CASH_IN_DRAWER");
        put("Outlet", "xreport.messages.OUTLET");
        put("OPC", "xreport.messages.OPC");
        put("DELIVERY", "xreport.messages.DELIVERY");
        put("Open cash drawer", "xreport.messages.OPEN_CASH_DRAWER");
        put("Item cancellation in saved order", "xreport.messages.CANCELLED_ITEMS");
        put("Service Charge", "xreport.messages.SERVICE_CHARGE");
        put("Sales Tax", "xreport.messages.SALES_TAX");
        put("Total", "xreport.messages.TOTAL");
        // These labels have no constant in this class, so their text exists only here; most map to
        // their own wording in capitals, but Credit from a peer maps to CREDIT_FROM_PEER.
        put("Starting balance", "xreport.messages.STARTING_BALANCE");
        put("Credit from a peer", "xreport.messages.CREDIT_FROM_PEER");
        put("Replenishment", "xreport.messages.REPLENISHMENT");
        put("Other", "xreport.messages.OTHER");
        put("Credit to a peer", "xreport.messages.CREDIT_TO_PEER");
        put("Management withdrawal", "xreport.messages.MANAGEMENT_WITHDRAWAL");
        put("Payment to third-party", "xreport.messages.PAYMENT_TO_THIRD_PARTY");
        put("VOID", "xreport.messages.VOID_OPERATION");
        put("REFUNDED", "xreport.messages.REFUND_OPERATION");
        put("DECLINED", "xreport.messages.DECLINED_OPERATION");
    }};

    /**
     * Each value is its key with xreport.messages. in front, for example template.totalTips
     * becomes xreport.messages.template.totalTips.
     */
    public final static Map<String, String> TEMPLATE_TRANSLATIONS = new HashMap<>() {{
        put("template.shiftFor", "xreport.messages.template.shiftFor");
        put("template.clockInTime", "xreport.messages.template.clockInTime");
        put("template.clockOutTime", "xreport.messages.template.clockOutTime");
        put("template.totalHoursWorked", "xreport.messages.template.totalHoursWorked");
        put("template.cashOwedToHouse", "xreport.messages.template.cashOwedToHouse");
        put("template.totalTips", "xreport.messages.template.totalTips");
        put("template.currency", "xreport.messages.template.currency");
        put("template.salesPerCashier", "xreport.messages.template.salesPerCashier");
        put("template.totalSales", "xreport.messages.template.totalSales");
        put("template.totalGuestCount", "xreport.messages.template.totalGuestCount");
        put("template.payments", "xreport.messages.template.payments");
        put("template.totalDiscounts", "xreport.messages.template.totalDiscounts");
        put("template.totalVoids", "xreport.messages.template.totalVoids");
        put("template.totalRefunds", "xreport.messages.template.totalRefunds");
        put("template.cashDrawerOpened", "xreport.messages.template.cashDrawerOpened");
        put("template.cashReconciliation", "xreport.messages.template.cashReconciliation");
        put("template.cashSales", "xreport.messages.template.cashSales");
        put("template.cashInTransactions", "xreport.messages.template.cashInTransactions");
        put("template.cashOutTransactions", "xreport.messages.template.cashOutTransactions");
        put("template.cashTips", "xreport.messages.template.cashTips");
        put("template.creditCardTips", "xreport.messages.template.creditCardTips");

    }};
}
