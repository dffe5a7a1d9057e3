/*
 * Holds event type names as public static final lowercase snake_case strings; the class has no
 * state or methods.
 */
package com.briraren.constant;

public class GlazEventType {
    public static final String GLAZ_START_TERMINAL = "start_terminal";
    public static final String GLAZ_STOP_TERRMINAL = "stop_terminal";
    public static final String GLAZ_LOGIN = "login";
    public static final String GLAZ_PROVISINAL_CHECK = "provisional_check";
    public static final String GLAZ_DEFERRED_CHECK = "deferred_check";
    public static final String GLAZ_MAIN_CHECK = "main_check";
    public static final String GLAZ_COUNTER_CHECK = "counter_check";
    public static final String GLAZ_CANCELED_CHECK = "canceled_check";
    /**
     * Field names don't always mirror values: GLAZ_OTKAZ_CHECK is just otkaz with no _check
     * suffix, GLAZ_ANNUAL is annulation, and GLAZ_PROVISINAL_CHECK and GLAZ_STOP_TERRMINAL keep
     * those spellings while their values read provisional_check and stop_terminal.
     */
    public static final String GLAZ_OTKAZ_CHECK = "otkaz";
    public static final String GLAZ_FISCAL_MAIN_CHECK = "fiscal_main_check";
    public static final String GLAZ_RETURN_CHECK = "return_check";
    public static final String GLAZ_FISCAL_OTKAZ_CHECK = "fiscal_otkaz";
    public static final String GLAZ_OPEN_SHIFT = "open_shift";
    public static final String GLAZ_DELETE_GOODS = "delete_goods";
    public static final String GLAZ_OPEN_CASHDRAWER = "open_cashdrawer";
    public static final String GLAZ_ANNUAL = "annulation";
}
