/*
 * Declares typed reads and writes over string keys, with two enums naming every key in use; the
 * key string is the constant's name. Getters fall back to "", 0 or false, so hasKey is the only
 * way to tell a stored default from an absent key.
 */
package io.prirerel.pos.data.db

/**
 * Key-value settings of the app. Callers pass an enum constant's name as the key. Keys holds what
 * screens and services write; PrivateSetterKeys are filled by the implementation itself from the
 * merchant, the user and the master device whenever those are saved (onboarding status may also
 * be saved directly).
 */
interface SharedPrefs {

    /**
     * In SharedPrefsImpl a null value removes the key, since the platform editor treats putString
     * with null as a removal.
     */
    fun save(key: String, value: String?)

    fun save(key: String, value: Long)

    fun save(key: String, value: Boolean)

    /**
     * Kept as a long, so getLong reads it back.
     */
    fun save(key: String, value: Int)

    /**
     * "" when the key holds nothing.
     */
    fun getString(key: String): String

    /**
     * 0 when the key holds nothing.
     */
    fun getLong(key: String): Long

    /**
     * false when the key holds nothing.
     */
    fun getBool(key: String): Boolean

    /**
     * True for any stored value, including "", 0 and false.
     */
    fun hasKey(key: String): Boolean

    /**
     * Removes only this key; PrivateSetterKeys derived from it when it was saved stay in place.
     */
    fun clear(key: String)

    /**
     * Stored under each constant's name, so renaming a constant orphans the value already saved
     * under the old name.
     */
    enum class Keys {
        KEY_CURRENT_USER_ID,
        KEY_DEFAULT_COUNTRY_CODE,
        KEY_DEFAULT_MENU_ID,
        KEY_FILTER_ORDERS_BY_CURRENT_USER,
        KEY_FIREBASE_MESSAGING_TOKEN,
        KEY_FIRST_MENU_EDITING_AFTER_ONBOARDING_DONE,
        KEY_FIRST_SALE_AFTER_ONBOARDING_DONE,
        KEY_HAS_LEGALENTITIES,
        KEY_INVENTORY_ACCESS,
        KEY_LABEL_PRINTER_IP_ADDRESS,
        KEY_LAST_AUTO_SYNC_TIMESTAMP,
        KEY_LAST_SUPPORTED_APP_VERSION,
        KEY_LAST_VERSION_ON_WHICH_UPDATE_DIALOG_HAS_BEEN_SHOWN,
        KEY_LATEST_APP_VERSION,
        KEY_LOGIN_USERNAME,
        KEY_MASTER_POS_DEVICEID,
        KEY_MERCHANT,
        KEY_ONBOARDING_ADMINPANEL,
        KEY_ONBOARDING_CONTINUE_SUGGESTION,
        KEY_ONBOARDING_PRODUCTS,
        KEY_PAYMENT_TERMINAL_IP_ADDRESS,
        KEY_PICKED_KITCHENPRINTER_IP_OR_USB_NAME,
        KEY_PICKED_KITCHENPRINTER_TYPE,
        KEY_PICKED_POSPRINTER_IP,
        KEY_PICKED_POSPRINTER_TYPE,
        KEY_PICKED_REMOTE_POSPRINTER_ID,
        KEY_PICKED_REMOTE_POSPRINTER_ID_USB_NAME,
        KEY_POS_PRINTER_ENCODING,
        KEY_POS_PRINTER_FASTBITMAPPRINTING,
        KEY_POS_PRINTER_PAPER_WIDTH,
        KEY_POS_PRINTER_PRODUCER,
        KEY_POS_PRINTER_USEFASTDATATRANSFER,
        KEY_REFRESH_TOKEN,
        KEY_REQUIRES_ONBOARDING_OPENING,
        KEY_SCANNER_USB_DEVICE_NAME,
        KEY_SCREEN_LOCKED,
        KEY_SELECTED_STOCK_MODE,
        KEY_SESSIONS_AMOUNT,
        KEY_SHIFT_STARTING_BALANCE_ENTERED,
        KEY_SUBSCRIPTION_BOUGHT,
        KEY_TOKEN,
        KEY_USB_KITCHEN_PRINTERS_CONFIGURATION,
        KEY_USER,
        KEY_USERS_PINS,
        KEY_USER_INVENTORY_ACCESS,
        KEY_USER_ROLE,
        KEY_USER_USERNAME,
        KEY_WEIGHT_MACHINE_DEVICE_ID,
        KEY_WEIGHT_MACHINE_IN_KG,
        KEY_WEIGHT_MACHINE_PROVIDER,
        KEY_WEIGHT_MACHINE_REQUEST_ON_OPENING
    }

    /**
     * Written from fields of the saved JSON; a field missing from a later save leaves the earlier
     * value in place.
     */
    enum class PrivateSetterKeys {
        KEY_BUSINESS_TYPE,
        KEY_COOKING_TIME_TAKEAWAY,
        KEY_CURRENCY,
        KEY_DELAYED_ORDERS_ENABLED,
        KEY_DELIVERY_SERVICE_NAME,
        KEY_DISTRIBUTION_CENTER_RESTAURANT,
        KEY_IS_DISCOUNT_ENABLED,
        /**
         * True when the saved master device id is non-empty, false for null or "".
         */
        KEY_IS_MASTER_POS_SETUP,
        KEY_MERCHANT_ID,
        KEY_MERCHANT_ONBOARDING_STATUS,
        KEY_MERCHANT_REGISTRATION_TIMESTAMP,
        KEY_MERCHANT_TURNOVER_TAX,
        /**
         * True when the merchant configuration's orderModeratorIds is a non-empty array.
         */
        KEY_MODERATE_FAILED_ORDERS,
        KEY_ONLY_DAY_REPORT,
        KEY_ORDER_LIFECYCLE,
        KEY_PRECHECK_PRINTING_ENABLED,
        KEY_PRINT_SET_MEAL_PRODUCTS,
        KEY_QUICK_SERVICE_RESTAURANT,
        KEY_ROUNDING_MODE,
        KEY_TAX_INCLUSIVE_PRICES,
        /**
         * First and last name joined by a space, skipping blank or missing parts.
         */
        KEY_USER_FULLNAME
    }
}
