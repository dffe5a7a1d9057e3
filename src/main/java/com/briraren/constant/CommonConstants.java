/*
 * Gathers shared constants: payment method and vendor strings, supported locales, phone prefixes,
 * role groups, and per-country maps keyed by a two-letter code for locale, currency, rounding step
 * and currency sign. It also holds Gson type tokens, report file prefixes, date and time
 * formatters, file extensions and fixed exchange rates. Callers read the static fields directly.
 * The HashMap fields are mutable, while the List.of and Map.of values throw on any change.
 */
package com.briraren.constant;

import com.google.gson.reflect.TypeToken;
import com.briraren.Currency;
import com.briraren.enumerated.UserRole;
import com.briraren.utils.merchant.LaunchChecklistResult;
import com.briraren.utils.merchant.LaunchQuestionResult;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CommonConstants {

    public static final String TEST_PAYMENT_SYSTEM = "TEST_PAYMENT_SYSTEM";
    public static final String VOUCHER_PAYMENT_METHOD = "Voucher";
    public static final String CASH_PAYMENT_METHOD = "Cash";
    public static final String LOYALTY_POINTS_PAYMENT_METHOD = "LoyaltyPoints";
    public static final String NOT_A_NUMBER = "N/A";
    public static final String EMPTY_JSON_ARRAY = "[]";
    public static final String VENDOR_ORTY = "orty";
    public static final String VENDOR_ORTY_SELF_SERVICE = "orty-self-service";
    public static final String VENDOR_KYBIO = "kybio";
    public static final String DEFAULT_LOCALE = "en";
    public static final String UA_LOCALE = "uk";
    public static final String RU_LOCALE = "ru";
    public static final String PL_LOCALE = "pl";
    public static final String IT_LOCALE = "it";
    /**
     * List.of makes an unmodifiable list that rejects nulls, and contains(null) on it throws
     * NullPointerException instead of returning false, so callers should rule out a null locale
     * before checking it.
     */
    public static final List<String> SUPPORTED_LOCALES = List.of(
            DEFAULT_LOCALE,
            RU_LOCALE,
            UA_LOCALE,
            PL_LOCALE,
            IT_LOCALE
    );

    public static final List<String> RUSSIAN_SPEAKING_LOCALES = List.of(RU_LOCALE, UA_LOCALE);

    /**
     * Unlike the other two entries, "+7" keeps the plus sign, so a startsWith check against these
     * prefixes matches it only when the number carries the plus too.
     */
    public static final List<String> CIS_COUNTRY_CODES = List.of("380", "375", "+7");

    public static final String PLUS = "+";

    public static final String UKRAINE_BUSINESS_CODE = "0800";

    /**
     * Each entry is "380" followed by two digits, stored as strings, so any match against them is
     * textual.
     */
    public static final List<String> SMSC_LANDLINE_PHONES = List.of(
            "38031", "38032", "38033", "38034", "38035", "38036", "38037", "38038", "38041",
            "38042", "38043", "38044", "38045", "38046", "38047", "38048", "38049", "38051",
            "38052", "38053", "38054", "38055", "38056", "38057", "38058", "38059", "38061",
            "38062", "38064", "38065", "38069"
    );

    public static final List<String> ONE_WAY_SMS_COUNTRY_CODES = List.of("60", "65");

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<UserRole> MANAGEMENT = Arrays.asList(UserRole.POS_ADMIN,
            UserRole.POS_EXECUTIVE, UserRole.POS_MARKETING_MANAGER, UserRole.POS_MANAGER);

    public static final List<UserRole> JUNIOR_STUFF = Arrays.asList(UserRole.POS_CASHIER,
            UserRole.POS_WAITER, UserRole.POS_SHIFT_MANAGER);

    /**
     * Keys are upper-case two-letter codes and values are lower-case tags. Only the UA entry
     * resolves to a value in SUPPORTED_LOCALES, and a code that is not listed, such as PL, gets
     * null.
     */
    public static final Map<String, String> MOBILE_CODE_TO_LOCALE = new HashMap<>() {
        {
            put("UA", UA_LOCALE);
            put("TH", "th");
            put("ID", "id");
            put("PH", "ph");
            put("SG", "sg");
            put("MY", "my");
            put("MX", "mx");
            put("FR", "fr");
            put("CO", "co");
            put("BR", "br");
            put("EC", "ec");
            put("AZ", "az");
        }
    };

    /**
     * Values are Currency enum names rather than the enums themselves, so Currency.valueOf turns
     * one back into a constant; IT and FR both map to EUR.
     */
    public static final Map<String, String> MOBILE_CODE_TO_CURRENCY = new HashMap<>() {
        {
            put("UA", Currency.UAH.name());
            put("MY", Currency.RM.name());
            put("SG", Currency.SGD.name());
            put("PH", Currency.PHP.name());
            put("PL", Currency.PLN.name());
            put("AU", Currency.AUD.name());
            put("IT", Currency.EUR.name());
            put("FR", Currency.EUR.name());
            put("TH", Currency.THB.name());
            put("ID", Currency.RP.name());
            put("MX", Currency.MXN.name());
            put("CO", Currency.COP.name());
            put("BR", Currency.BRL.name());
            put("EC", Currency.USD.name());
            put("AZ", Currency.AZN.name());
        }
    };

    /**
     * Each anonymous TypeToken subclass keeps its full generic type, so Gson can build a
     * LinkedList<Long> instead of a raw list when parsing JSON.
     */
    public static final Type ID_LIST_TYPE_TOKEN = new TypeToken<LinkedList<Long>>() {
    }.getType();

    public static final Type STRING_LIST_TYPE_TOKEN = new TypeToken<LinkedList<String>>() {
    }.getType();

    public static final Type LAUNCH_CHECKLIST_TYPE = new TypeToken<List<LaunchChecklistResult>>() {
    }.getType();
    public static final Type LAUNCH_QUESTION_TYPE = new TypeToken<List<LaunchQuestionResult>>() {
    }.getType();

    /**
     * Only UA has a rounding step, so get returns null for every other code and callers need their
     * own handling for a missing step.
     */
    public static final Map<String, BigDecimal> MOBILE_CODE_TO_ROUNDING = new HashMap<>() {
        {
            put("UA", new BigDecimal("0.10"));
        }
    };

    /**
     * Keys are Currency names, and the two escapes are the hryvnia and euro signs; a currency with
     * no entry here, such as SGD, gets null.
     */
    public static final Map<String, String> CURRENCY_SIGN_MAP = new HashMap<>() {
        {
            put(Currency.RM.name(), "RM");
            put(Currency.UAH.name(), "\u20B4");
            put(Currency.USD.name(), "$");
            put(Currency.AUD.name(), "A$");
            put(Currency.EUR.name(), "\u20AC");
        }
    };

    public static final String ORDER_SALES_FILE_PREFIX = "sales_order_view";
    public static final String PRODUCT_MIX_SALES_FILE_PREFIX = "sales_product_mix_view";
    public static final String ITEM_SALES_FILE_PREFIX = "sales_order_item_view";

    public static final String OPC_DEMO_CODE = "000111";
    public static final String OPC_DEMO_MOBILE = "380500000000";

    /**
     * DateTimeFormatter is immutable and thread-safe, so these shared instances can be used from
     * any thread; TIME_FORMATTER renders five past nine in the evening as 21:05.
     */
    public static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm");
    public static final DateTimeFormatter LOCAL_DATE_MONTH_FORMATTER = DateTimeFormatter.ofPattern("MM.yyyy");
    public static final DateTimeFormatter LOCAL_DATE_DAY_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    public static String CSV_EXTENSION = ".csv";
    public static String XLS_EXTENSION = ".xls";
    public static String XLSX_EXTENSION = ".xlsx";

    /**
     * Map.of builds an immutable map, so put throws, and get for a currency without a rate, such
     * as USD, returns null.
     */
    public static final Map<String, BigDecimal> EXCHANGE_RATES = Map.of(
            Currency.UAH.name(), new BigDecimal(28),
            Currency.RM.name(), new BigDecimal(4),
            Currency.SGD.name(), new BigDecimal(1.35),
            Currency.EUR.name(), new BigDecimal(0.85)
    );

}
