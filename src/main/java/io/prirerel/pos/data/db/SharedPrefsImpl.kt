/*
 * Every write goes through the platform SharedPreferences editor. It is applied to disk
 * asynchronously, while reads see it at once. A string saved under KEY_MERCHANT or KEY_USER is
 * parsed as a JSON object with Gson, and selected fields are copied into PrivateSetterKeys in the
 * same editor, so the raw JSON and the derived keys land in one apply. Derived keys are only ever
 * written, never removed, so a field absent from a later save keeps its old value.
 */
package io.prirerel.pos.data.db

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.prirerel.pos.data.db.SharedPrefs.Keys
import io.prirerel.pos.data.db.SharedPrefs.PrivateSetterKeys

/**
 * SharedPrefs over the platform preferences. Saving the merchant, the user or the master device
 * also writes the PrivateSetterKeys taken from them.
 */
class SharedPrefsImpl(private val preferences: SharedPreferences) : SharedPrefs {

    val gson = Gson()

    override fun save(key: String, value: String?) {
        val editor = preferences.edit().putString(key, value)
        when (key) {
            Keys.KEY_MERCHANT.name -> putMerchantKeys(editor, value)
            Keys.KEY_USER.name -> putUserKeys(editor, value)
            // Any non-empty id, even whitespace, marks the master device as set up.
            Keys.KEY_MASTER_POS_DEVICEID.name ->
                editor.putBoolean(PrivateSetterKeys.KEY_IS_MASTER_POS_SETUP.name, !value.isNullOrEmpty())
        }
        editor.apply()
    }

    override fun save(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun save(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun save(key: String, value: Int) {
        // Widened to long: reading it back with the platform getInt would throw
        // ClassCastException.
        preferences.edit().putLong(key, value.toLong()).apply()
    }

    override fun getString(key: String): String = preferences.getString(key, null) ?: ""

    /**
     * A key stored as another type, such as a string saved through save(String), makes the
     * platform getter throw ClassCastException rather than return 0.
     */
    override fun getLong(key: String): Long = preferences.getLong(key, 0L)

    override fun getBool(key: String): Boolean = preferences.getBoolean(key, false)

    override fun hasKey(key: String): Boolean = preferences.contains(key)

    override fun clear(key: String) {
        preferences.edit().remove(key).apply()
    }

    private fun putMerchantKeys(editor: SharedPreferences.Editor, json: String?) {
        // Unparseable or non-object JSON derives nothing, though the raw string is still saved.
        // Example: {"id":7,"currency":"UAH"} writes KEY_MERCHANT_ID 7 and KEY_CURRENCY "UAH" and
        // leaves the other keys untouched.
        val merchant = parse(json) ?: return
        putString(editor, PrivateSetterKeys.KEY_CURRENCY, merchant["currency"])
        putString(editor, PrivateSetterKeys.KEY_BUSINESS_TYPE, merchant["typeOfBusiness"])
        putString(editor, PrivateSetterKeys.KEY_MERCHANT_ONBOARDING_STATUS, merchant["onboardingStatus"])
        putString(editor, PrivateSetterKeys.KEY_MERCHANT_TURNOVER_TAX, merchant["turnoverTax"])
        putLong(editor, PrivateSetterKeys.KEY_MERCHANT_ID, merchant["id"])
        putLong(editor, PrivateSetterKeys.KEY_MERCHANT_REGISTRATION_TIMESTAMP, merchant["regDate"])
        // Without a merchantConfiguration object the function stops here, after the top-level
        // fields.
        val configuration = merchant["merchantConfiguration"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return
        putString(editor, PrivateSetterKeys.KEY_ROUNDING_MODE, configuration["roundingMode"])
        putString(editor, PrivateSetterKeys.KEY_ORDER_LIFECYCLE, configuration["orderLifecycle"])
        putString(editor, PrivateSetterKeys.KEY_DELIVERY_SERVICE_NAME, configuration["deliveryServiceName"])
        putLong(editor, PrivateSetterKeys.KEY_COOKING_TIME_TAKEAWAY, configuration["cookingTimeTakeaway"])
        putBool(editor, PrivateSetterKeys.KEY_ONLY_DAY_REPORT, configuration["onlyDayReport"])
        putBool(editor, PrivateSetterKeys.KEY_PRINT_SET_MEAL_PRODUCTS, configuration["setMealPrintout"])
        putBool(editor, PrivateSetterKeys.KEY_TAX_INCLUSIVE_PRICES, configuration["taxInclusivePrices"])
        putBool(editor, PrivateSetterKeys.KEY_DELAYED_ORDERS_ENABLED, configuration["delayedOrdersEnabled"])
        putBool(editor, PrivateSetterKeys.KEY_DISTRIBUTION_CENTER_RESTAURANT, configuration["distributionCenterRestaurant"])
        putBool(editor, PrivateSetterKeys.KEY_QUICK_SERVICE_RESTAURANT, configuration["quickServiceRestaurant"])
        putBool(editor, PrivateSetterKeys.KEY_IS_DISCOUNT_ENABLED, configuration["discountEnabled"])
        putBool(editor, PrivateSetterKeys.KEY_PRECHECK_PRINTING_ENABLED, configuration["precheckPrintingEnabled"])
        // [3,5] gives true and [] gives false; a missing or non-array value writes nothing.
        configuration["orderModeratorIds"]?.takeIf { it.isJsonArray }?.let {
            editor.putBoolean(PrivateSetterKeys.KEY_MODERATE_FAILED_ORDERS.name, it.asJsonArray.size() > 0)
        }
    }

    private fun putUserKeys(editor: SharedPreferences.Editor, json: String?) {
        val user = parse(json) ?: return
        val names = listOf(user["firstName"], user["lastName"])
            .mapNotNull { it?.takeIf { name -> name.isJsonPrimitive }?.asString?.takeIf { name -> name.isNotBlank() } }
        // Unlike the merchant keys, this is always written once the JSON parses, so a user with no
        // usable names stores "".
        editor.putString(PrivateSetterKeys.KEY_USER_FULLNAME.name, names.joinToString(" "))
    }

    private fun parse(json: String?): JsonObject? = try {
        // parseString throws JsonSyntaxException, a RuntimeException, on malformed text; an array
        // or primitive parses but is rejected by the object check.
        json?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: RuntimeException) {
        null
    }

    private fun putString(editor: SharedPreferences.Editor, key: PrivateSetterKeys, value: JsonElement?) {
        // JSON null is not a primitive, so it is skipped; a number such as 12 is stored as "12".
        if (value != null && value.isJsonPrimitive) editor.putString(key.name, value.asString)
    }

    private fun putLong(editor: SharedPreferences.Editor, key: PrivateSetterKeys, value: JsonElement?) {
        // Only JSON numbers count, so "7" given as a string is skipped.
        if (value != null && value.isJsonPrimitive && value.asJsonPrimitive.isNumber) editor.putLong(key.name, value.asLong)
    }

    private fun putBool(editor: SharedPreferences.Editor, key: PrivateSetterKeys, value: JsonElement?) {
        // Only JSON true or false count; the string "true" is skipped.
        if (value != null && value.isJsonPrimitive && value.asJsonPrimitive.isBoolean) editor.putBoolean(key.name, value.asBoolean)
    }
}
