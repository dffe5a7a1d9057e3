/*
 * Holds the fixed names and values that payment integration code shares. It has one block per
 * gateway: request parameter names, configuration keys, expected status values and a few fixed
 * request values, plus generic separators and a Gson type token. No logic runs here. String and
 * primitive constants set from constant expressions are inlined into the classes that use them, so
 * a changed value takes effect there only after those classes are recompiled; the Integer, List
 * and Type members are read at run time instead. Statuses and identifiers are matched as exact
 * values, so case, spacing and type (String versus int) all matter.
 */
package com.briraren.constant;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class SelfPaymentConstants {

    /**
     * Payment method identifiers start here and are matched character for character, so
     * IPAY88_PAYMENT_METHOD's mixed case and SHAKE_TO_PAY_PAYMENT_METHOD's spaces must be kept
     * exactly.
     */
    public final static String TEST_PAYMENT_SYSTEM = "TEST_PAYMENT_SYSTEM";
    public final static String TOYYIBPAY_PAYMENT_METHOD = "TOYYIBPAY";
    public final static String GKASH_PAYMENT_METHOD = "GKASH";
    public final static String STRIPE_PAYMENT_METHOD = "STRIPE";
    public final static String LIQPAY_PAYMENT_METHOD = "LIQPAY";
    public final static String WAYFORPAY_PAYMENT_METHOD = "WAYFORPAY";
    public final static String IPAY88_PAYMENT_METHOD = "iPAY88";
    public final static String FOMO_PAYMENT_METHOD = "FOMO";
    public final static String SHAKE_TO_PAY_PAYMENT_METHOD = "Shake to Pay by mono";
    /**
     * Sits among the method identifiers but names no gateway, so its value must stay distinct from
     * every identifier above it.
     */
    public final static String PAYMENT_SYSTEM_DISABLED = "NONE";
    public final static String SBERBANK_PAYMENT_METHOD = "SBERBANK";

    /**
     * Single-character separators for joining name/value pairs, for example a=1&b=2 or a=1;b=2.
     */
    public final static String AMPERSAND = "&";
    public final static String SEMICOLON = ";";
    public final static String EQUAL_SIGN = "=";

    /**
     * Request field names for the TOYYIBPAY bill API; each *_FIELD name is paired with a value
     * built by the caller or with one of the *_VALUE ints below.
     */
    public final static String TOYYIBPAY_API_SECRET_KEY_FIELD = "userSecretKey";
    public final static String TOYYIBPAY_API_CATEGORY_CODE_FIELD = "categoryCode";
    public final static String TOYYIBPAY_API_BILL_NAME_FIELD = "billName";
    public final static String TOYYIBPAY_API_BILL_DESCRIPTION_FIELD = "billDescription";
    public final static String TOYYIBPAY_API_BILL_PAYER_INFO_FIELD = "billPayorInfo";
    public final static String TOYYIBPAY_API_BILL_AMOUNT_FIELD = "billAmount";
    public final static String TOYYIBPAY_API_BILL_RETURN_URL_FIELD = "billReturnUrl";
    public final static String TOYYIBPAY_API_BILL_CALLBACK_URL_FIELD = "billCallbackUrl";
    public final static String TOYYIBPAY_API_BILL_TO_VALUE = "billTo";
    public final static String TOYYIBPAY_API_BILL_PHONE_VALUE = "billPhone";
    public final static String TOYYIBPAY_API_BILL_EMAIL_VALUE = "billEmail";
    /**
     * Both this and the payer-info value are the int 0, like the split-payment value further down;
     * they are ints, not Strings, so they must be converted before joining into a text body.
     */
    public final static int TOYYIBPAY_API_BILL_DESCRIPTION_VALUE = 0;
    public final static int TOYYIBPAY_API_BILL_PAYER_INFO_VALUE = 0;
    public final static String TOYYIBPAY_API_BILL_PAYMENT_CHANNEL_FIELD = "billPaymentChannel";
    public final static int TOYYIBPAY_API_BILL_PAYMENT_CHANNEL_VALUE = 2;
    public final static String TOYYIBPAY_API_BILL_PRICE_SETTING_FIELD = "billPriceSetting";
    public final static int TOYYIBPAY_API_BILL_PRICE_SETTING_VALUE = 1;
    public final static String TOYYIBPAY_API_BILL_EXTERNAL_REF_FIELD = "billExternalReferenceNo";
    /**
     * Holds the same text, order_id, as STRIPE_ORDER_ID_PARAM and LIQPAY_ORDER_ID_FIELD.
     */
    public final static String TOYYIBPAY_API_ORDER_ID_FIELD = "order_id";
    public final static String TOYYIBPAY_API_BILL_SPLIT_PAYMENT_FIELD = "billSplitPayment";
    public final static int TOYYIBPAY_API_BILL_SPLIT_PAYMENT_VALUE = 0;
    public final static String TOYYIBPAY_API_BILL_SPLIT_PAYMENT_ARGS_FIELD = "billSplitPaymentArgs";
    /**
     * Three spellings of one name differ only in case (billCode, billcode, BillCode), so each must
     * be used where its own casing is expected, because String.equals and map lookups are
     * case-sensitive.
     */
    public final static String TOYYIBPAY_API_BILL_CODE_FIELD = "billCode";
    public final static String TOYYIBPAY_API_BILL_CODE_RESULT_FIELD = "billcode";
    public final static String TOYYIBPAY_API_BILL_CODE_RESPONSE_FIELD = "BillCode";

    /**
     * GKASH_API_MERCHANT_ID_FIELD (CID) and GKASH_MERCHANT_ID_FIELD (merchantId) further down are
     * separate keys with different text and cannot stand in for each other.
     */
    public final static String GKASH_API_CART_ID_FIELD = "cartid";
    public final static String GKASH_API_MERCHANT_ID_FIELD = "CID";
    public final static String GKASH_API_AMOUNT_FIELD = "amount";
    public final static String GKASH_API_CURRENCY_FIELD = "currency";
    public final static String GKASH_API_SIGNATURE_FIELD = "signature";
    public final static String GKASH_API_VERSION_FIELD = "version";
    /**
     * The version is sent as a String, not parsed as a number.
     */
    public final static String GKASH_API_VERSION_VALUE = "1.3.1";
    public final static String GKASH_DESCRIPTION_FIELD = "description";
    /**
     * Each status is the full text, code and label together, so a response value matches only if
     * it equals the whole string, including the spaces around the dash.
     */
    public final static String GKASH_TRANSACTION_TRANSFERRED_STATUS = "88 - Transferred";
    public final static String GKASH_TRANSACTION_FAILED_STATUS = "66 - Failed";
    public final static String GKASH_TRANSACTION_PENDING_STATUS = "11 - Pending";
    public final static String GKASH_TRANSACTION_REFUND_SUCCESS_STATUS = "00 - Refund Successful";
    public final static String GKASH_TRANSACTION_REFUND_FAILED_STATUS = "01 - Refund Failed";
    public final static String GKASH_TRANSACTION_STATUS_FIELD = "status";
    public final static String GKASH_MERCHANT_ID_FIELD = "merchantId";
    public final static String GKASH_SIGNATURE_KEY_FIELD = "signatureKey";

    /**
     * Key names under which this gateway's credentials are looked up; they are names, not the
     * credentials themselves.
     */
    public final static String STRIPE_PUBLIC_KEY_FIELD = "publishableKey";
    public final static String STRIPE_PRIVATE_KEY_FIELD = "secretKey";
    public final static String STRIPE_WEBHOOK_SIGNING_SECRET_KEY_FIELD = "webhookSigningSecret";

    /**
     * Fee and account key names; stripeFee and stripeFixedFee below are separate keys, so each fee
     * is read under its own name.
     */
    public final static String STRIPE_APP_DELIVERY_FEE_KEY_FIELD = "deliveryFee";
    public final static String STRIPE_APP_TAKEAWAY_FEE_KEY_FIELD = "takeawayFee";
    public final static String STRIPE_CLIENT_ID_KEY_FIELD = "clientId";
    public final static String STRIPE_ACCOUNT_ID_KEY_FIELD = "accountId";

    public final static String STRIPE_FEE_KEY_FIELD = "stripeFee";
    public final static String STRIPE_FIXED_FEE_KEY_FIELD = "stripeFixedFee";

    // Stripe session creation request parameters
    public final static String STRIPE_CANCEL_URL_PARAM = "cancel_url";
    public final static String STRIPE_SUCCESS_URL_PARAM = "success_url";
    public final static String STRIPE_LINE_ITEMS_PARAM = "line_items";
    public final static String STRIPE_CURRENCY_PARAM = "currency";
    public final static String STRIPE_AMOUNT_PARAM = "amount";
    public final static String STRIPE_QUANTITY_PARAM = "quantity";
    public final static String STRIPE_NAME_PARAM = "name";
    public final static String STRIPE_SESSION_ID_PARAM = "session_id";
    public final static String STRIPE_APPLICATION_FEE_AMOUNT_PARAM = "application_fee_amount";
    public final static String STRIPE_PAYMENT_METHODS_PARAM = "payment_method_types";
    public final static String STRIPE_ORDER_ID_PARAM = "order_id";

    // Stripe statuses
    public final static String STRIPE_TRANSACTION_APPROVED_STATUS = "succeeded";
    public final static String STRIPE_TRANSACTION_FAILURE_STATUS = "canceled";
    public final static String STRIPE_TRANSACTION_IN_PROGRESS_STATUS = "processing";
    public final static String STRIPE_TRANSACTION_REFUND_SUCCESS_STATUS = "succeeded";
    /**
     * An immutable single-element list; contains(null) on a List.of list throws
     * NullPointerException instead of returning false.
     */
    public final static List<String> STRIPE_TRANSACTION_FAILED_STATUSES_LIST = List.of(STRIPE_TRANSACTION_FAILURE_STATUS);
    public final static String STRIPE_CARD_PAYMENT_METHOD_TYPE = "card";

    // Stripe events
    public final static String STRIPE_OBJECT_FIELD = "object";
    public final static String STRIPE_DATA_FIELD = "data";
    public final static String STRIPE_METADATA_FIELD = "metadata";

    // LiqPay
    public final static String LIQPAY_PUBLIC_KEY_FIELD = "publicKey";
    public final static String LIQPAY_PRIVATE_KEY_FIELD = "privateKey";
    public final static String LIQPAY_VERSION_FIELD = "version";
    /**
     * The protocol version is kept as the String 3, not an int, so it joins with the other String
     * parameters without conversion.
     */
    public final static String LIQPAY_VERSION = "3";
    public final static String LIQPAY_ACTION_FIELD = "action";
    public final static String LIQPAY_ACTION_PAY = "pay";
    public final static String LIQPAY_ACTION_REFUND = "refund";
    public final static String LIQPAY_ACTION_STATUS = "status";
    public final static String LIQPAY_AMOUNT_FIELD = "amount";
    public final static String LIQPAY_CURRENCY_FIELD = "currency";
    public final static String LIQPAY_DESCRIPTION_FIELD = "description";
    public final static String LIQPAY_RESULT_URL_FIELD = "result_url";
    public final static String LIQPAY_ORDER_ID_FIELD = "order_id";
    public final static String LIQPAY_TRANSACTION_ID_FIELD = "transaction_id";
    public final static String LIQPAY_STATUS_FIELD = "status";
    public final static String LIQPAY_LANGUAGE_FIELD = "language";

    public final static String LIQPAY_TRANSACTION_APPROVED_STATUS = "success";
    public final static String LIQPAY_TRANSACTION_ERROR_STATUS = "error";
    public final static String LIQPAY_TRANSACTION_FAILURE_STATUS = "failure";
    public final static String LIQPAY_TRANSACTION_PROCESSING_STATUS = "processing";
    public final static String LIQPAY_TRANSACTION_WAIT_STATUS = "wait_accept";
    public final static String LIQPAY_TRANSACTION_REFUND_SUCCESS_STATUS = "reversed";
    /**
     * The reversed status, also named LIQPAY_TRANSACTION_REFUND_SUCCESS_STATUS, is in this list,
     * so any membership check against it treats a reversed transaction as failed.
     */
    public final static List<String> LIQPAY_TRANSACTION_FAILED_STATUSES_LIST =
            List.of(LIQPAY_TRANSACTION_FAILURE_STATUS, LIQPAY_TRANSACTION_ERROR_STATUS, LIQPAY_TRANSACTION_REFUND_SUCCESS_STATUS);

    public final static String LIQPAY_REQUEST_FIELD = "request";
    public final static String LIQPAY_CARD_TOKEN_FIELD = "card_token";
    public final static String LIQPAY_COUNTRY_FIELD = "sender_card_country";
    public final static String LIQPAY_ERROR_DESCRIPTION_FIELD = "err_description";

    // WayForPay
    public final static String WAYFORPAY_MERCHANT_SECRET_KEY_FIELD = "merchantSecretKey";
    public final static String WAYFORPAY_MERCHANT_ACCOUNT_FIELD = "merchantAccount";
    public final static String WAYFORPAY_MERCHANT_DOMAIN_FIELD = "merchantDomainName";
    public final static String WAYFORPAY_TRANSACTION_TYPE_FIELD = "transactionType";
    /**
     * The only endpoint URL in this class; the operation is selected by the
     * WAYFORPAY_TRANSACTION_TYPE_* values, not by a separate URL per operation.
     */
    public final static String WAYFORPAY_API_URL = "https://api.wayforpay.com/api";
    public final static String WAYFORPAY_TRANSACTION_TYPE_CREATE_INVOICE = "CREATE_INVOICE";
    public final static String WAYFORPAY_TRANSACTION_TYPE_CHECK_STATUS = "CHECK_STATUS";
    public final static String WAYFORPAY_TRANSACTION_TYPE_REFUND = "REFUND";
    public final static String WAYFORPAY_ORDER_REFERENCE_FIELD = "orderReference";
    public final static String WAYFORPAY_TRANSACTION_STATUS_FIELD = "transactionStatus";
    /**
     * A long, so no int overflow can occur when it is combined with other long time values.
     */
    public final static long WAYFORPAY_ORDER_TIMEOUT_VALUE = 1728000L;
    public final static String WAYFORPAY_ORDER_DATE_FIELD = "orderDate";
    public final static String WAYFORPAY_REC_TOKEN_FIELD = "recToken";
    public final static String WAYFORPAY_AMOUNT_FIELD = "amount";
    public final static String WAYFORPAY_CURRENCY_FIELD = "currency";
    public final static String WAYFORPAY_PRODUCT_NAME_FIELD = "productName";
    public final static String WAYFORPAY_PRODUCT_COUNT_FIELD = "productCount";
    public final static String WAYFORPAY_PRODUCT_PRICE_FIELD = "productPrice";
    public final static String WAYFORPAY_MERCHANT_SIGNATURE_FIELD = "merchantSignature";
    public final static String WAYFORPAY_SERVICE_URL_FIELD = "serviceUrl";
    public final static String WAYFORPAY_RESPONSE_ACCEPT_STATUS = "accept";
    public final static String WAYFORPAY_RESPONSE_DECLINE_STATUS = "decline";
    public final static String WAYFORPAY_SIMPLE_SIGNATURE = "SimpleSignature";
    public final static String WAYFORPAY_TRANSACTION_TYPE_SALE = "SALE";
    public final static String WAYFORPAY_INVOICE_URL_FIELD = "invoiceUrl";
    public final static String WAYFORPAY_QR_CODE_FIELD = "qrCode";
    public final static String WAYFORPAY_API_VERSION_FIELD = "apiVersion";
    public final static int WAYFORPAY_API_VERSION_VALUE = 1;
    /**
     * WAYFORPAY_LANGUAGE and WAYFORPAY_TRANSACTION_SECURE_TYPE_AUTO share the text AUTO but feed
     * different fields, so changing one must not change the other.
     */
    public final static String WAYFORPAY_LANGUAGE = "AUTO";
    public final static String WAYFORPAY_TRANSACTION_SECURE_TYPE_AUTO = "AUTO";
    public final static String WAYFORPAY_CLIENT_EMAIL_FIELD = "clientEmail";
    public final static String WAYFORPAY_REASON_FIELD = "reason";
    public final static String WAYFORPAY_ISSUER_BANK_COUNTRY_FIELD = "issuerBankCountry";
    public final static String WAYFORPAY_COMMENT_FIELD = "comment";

    /**
     * Transaction statuses are capitalised (Approved, Declined), while the refund status is
     * lower-case refunded, so each must be compared with its exact casing.
     */
    public final static String WAYFORPAY_TRANSACTION_APPROVED_STATUS = "Approved";
    public final static String WAYFORPAY_TRANSACTION_DECLINED_STATUS = "Declined";
    public final static String WAYFORPAY_TRANSACTION_IN_PROGRESS_STATUS = "InProcessing";
    public final static String WAYFORPAY_TRANSACTION_PENDING_STATUS = "Pending";
    public final static String WAYFORPAY_TRANSACTION_REFUND_SUCCESS_STATUS = "refunded";

    public final static String WAYFORPAY_REASON_OK = "ok";

    // iPay88
    public final static String IPAY88_MERCHANT_CODE_FIELD = "merchantCode";
    public final static String IPAY88_MERCHANT_KEY_FIELD = "merchantKey";
    public final static String IPAY88_TRANSACTION_INVALID_PARAMS_STATUS = "Invalid parameters";
    public final static String IPAY88_TRANSACTION_RECORD_NOT_FOUND_STATUS = "Record not found";
    public final static String IPAY88_TRANSACTION_INCORRECT_AMOUNT_STATUS = "Incorrect amount";
    /**
     * Several iPay88 statuses share a value: failed and refunded are both 0, and successful and
     * success are both 1, so the value alone cannot tell these cases apart.
     */
    public final static String IPAY88_TRANSACTION_FAILED_STATUS = "0";
    public final static String IPAY88_TRANSACTION_FAILED_BY_ADMIN_STATUS = "M88Admin";
    public final static String IPAY88_TRANSACTION_SUCCESSFUL_STATUS = "1";
    public final static String IPAY88_TRANSACTION_SUCCESS_STATUS = "1";
    public final static String IPAY88_TRANSACTION_REFUNDED_STATUS = "0";

    // iPay88 requests
    public final static String IPAY88_AMOUNT_REQUEST_FIELD = "Amount";
    public final static String IPAY88_SIGNATURE_REQUEST_FIELD = "Signature";
    public final static String IPAY88_CURRENCY_REQUEST_FIELD = "Currency";
    public final static String IPAY88_REF_NO_REQUEST_FIELD = "RefNo";
    public final static String IPAY88_MERCHANT_CODE_REQUEST_FIELD = "MerchantCode";
    public final static String IPAY88_TRANSACTION_ID_REQUEST_FIELD = "CCTransId";

    // Fomopay
    public final static String FOMO_MERCHANT_USERNAME_FIELD = "merchantUsername";
    public final static String FOMO_MERCHANT_KEY_FIELD = "merchantKey";
    public final static String FOMO_SHARED_KEY_FIELD = "shared_key";

    public final static String FOMO_TYPE_FIELD = "type";
    public final static String FOMO_TYPE_FIELD_VALUE = "sale";
    public final static String FOMO_TIMEOUT_FIELD = "timeout";
    /**
     * A boxed Integer equal to 24 * 60 * 60 = 86400; because this is outside the Integer cache of
     * -128 to 127, it must be compared with equals, since == against another boxed 86400 can be
     * false.
     */
    public final static Integer FOMO_TIMEOUT_FIELD_VALUE = 24 * 60 * 60;
    public final static String FOMO_NONCE_FIELD = "nonce";
    public final static String FOMO_UPSTREAM_FIELD = "upstream";
    public final static String FOMO_MERCHANT_FIELD = "merchant";
    public final static String FOMO_TRANSACTION_FIELD = "transaction";
    public final static String FOMO_CURRENCY_CODE_FIELD = "currency_code";
    public final static String FOMO_PAYMENT_ID_FIELD = "payment_id";
    public final static String FOMO_PRICE_FIELD = "price";
    public final static String FOMO_DESCRIPTION_FIELD = "description";
    public final static String FOMO_RETURN_URL_FIELD = "return_url";
    public final static String FOMO_CALLBACK_URL_FIELD = "callback_url";
    public final static String FOMO_SIGNATURE_FIELD = "signature";
    public final static String FOMO_RESULT_FIELD = "result";
    public final static String FOMO_REASON_FIELD = "reason";
    /**
     * The success result is the String 0, so a numeric result must be turned into text before it
     * is compared with this value.
     */
    public final static String FOMO_SUCCESS_RESULT_VALUE = "0";

    // Sberbank
    public final static String SBERBANK_LOGIN_FIELD = "login";
    public final static String SBERBANK_PASSWORD_FIELD = "password";
    public final static String SBERBANK_PRIVATE_KEY_FIELD = "privateKey";
    /**
     * Operation names are matched as exact lower- or camel-case text; SBERBANK_RESERVED_OPERATION
     * holds reversed.
     */
    public final static String SBERBANK_APPROVED_OPERATION = "approved";
    public final static String SBERBANK_DEPOSITED_OPERATION = "deposited";
    public final static String SBERBANK_RESERVED_OPERATION = "reversed";
    public final static String SBERBANK_REFUNDED_OPERATION = "refunded";
    public final static String SBERBANK_DECLINED_TIMEOUT_OPERATION = "declinedByTimeout";
    /**
     * Boxed Integers 1 and 0; compare them with equals or unbox them, because == on Integer
     * objects compares references.
     */
    public final static Integer SBERBANK_SUCCESS_OPERATION_STATUS = 1;
    public final static Integer SBERBANK_FAILED_OPERATION_STATUS = 0;

    /**
     * Int statuses 1 to 4 are all distinct, so a switch or equality check on the numeric status
     * picks exactly one case.
     */
    public final static int TOYYIBPAY_TRANSACTION_UNPAID_STATUS = 4;

    public final static int TOYYIBPAY_TRANSACTION_IN_PROGRESS_STATUS = 2;
    public final static int TOYYIBPAY_TRANSACTION_APPROVED_STATUS = 1;
    public final static int TOYYIBPAY_TRANSACTION_DECLINED_STATUS = 3;


    /**
     * Gson's TypeToken anonymous subclass keeps the full generic type Map<String, String> despite
     * erasure, so this Type can be passed to Gson's fromJson to turn a JSON object into a map of
     * String keys and String values.
     */
    public final static Type CONFIGURATION_DETAILS_TYPE = new TypeToken<Map<String, String>>(){}.getType();
}
