/*
 * Small helpers shared by the data layer: null-tolerant conversions between Realm and plain lists,
 * a cached currency-symbol lookup, local id generation, phone-number trimming and salted SHA-256
 * hashing.
 */
package io.prirerel.pos.data.db

import io.realm.RealmList
import java.security.MessageDigest
import java.util.Currency
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Copies the items into a new RealmList; null gives an empty list.
 */
fun <T> Collection<T>?.getRealmList(): RealmList<T> {
    val realmList = RealmList<T>()
    this?.let { realmList.addAll(it) }
    return realmList
}

/**
 * Both this and the extension compile to a static getRealmList(Collection) on the JVM, so one is
 * renamed to avoid a signature clash; Java callers use realmListOf.
 */
@JvmName("realmListOf")
fun <T> getRealmList(strings: Collection<T>?): RealmList<T> = strings.getRealmList()

/**
 * Plain list of a Realm list's items; null gives an empty list.
 */
fun <T> getList(realmList: List<T>?): MutableList<T> = realmList?.toMutableList() ?: mutableListOf()

@JvmName("listOf")
fun <T> List<T>?.getList(): MutableList<T> = getList(this)

/**
 * Mutable copy of the items; null gives an empty list.
 */
fun <T> getMutableList(items: List<T>?): MutableList<T> = items?.toMutableList() ?: mutableListOf()

/**
 * Whether the two lists have at least one value in common.
 */
fun <T> hasSameValue(first: List<T>, second: List<T>): Boolean = first.any { second.contains(it) }

/**
 * Process-wide cache filled by getCurrencySymbol; entries are never removed, and unknown codes are
 * cached too.
 */
private val currencySymbols = ConcurrentHashMap<String, String>()

/**
 * Symbol of an ISO 4217 code as written where the currency is at home ("UAH" gives "₴", "USD"
 * gives "$"); an unknown code is returned as it is, null or blank gives "".
 */
fun getCurrencySymbol(currencyCode: String?): String {
    if (currencyCode.isNullOrBlank()) return ""
    return currencySymbols.getOrPut(currencyCode) {
        try {
            val currency = Currency.getInstance(currencyCode)
            // Takes the first available locale with a country whose currency matches, so the
            // symbol follows that locale's formatting; locales with no currency throw and are
            // skipped.
            val home = Locale.getAvailableLocales().firstOrNull { locale ->
                locale.country.isNotEmpty() && try {
                    Currency.getInstance(locale) == currency
                } catch (e: IllegalArgumentException) {
                    false
                }
            }
            if (home != null) currency.getSymbol(home) else currency.symbol
        } catch (e: IllegalArgumentException) {
            // Currency.getInstance rejects codes that are not ISO 4217, and the code itself is
            // then cached as its symbol.
            currencyCode
        }
    }
}

@JvmName("currencySymbolOf")
fun String?.getCurrencySymbol(): String = getCurrencySymbol(this)

/**
 * Positive id for rows made on the device before the server gives them one.
 */
fun generateUniqueId(): Long = UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE

/**
 * The local part of a full phone number: the "+" and the country calling code are taken off
 * ("+380501234567" with "380" gives "501234567").
 */
fun parsePhoneNumber(fullPhoneNumber: String?, countryCode: String?): String? {
    val digits = fullPhoneNumber?.trim()?.removePrefix("+") ?: return null
    // A number not starting with the code is returned as is: "0501234567" with "380" stays
    // "0501234567".
    return if (!countryCode.isNullOrEmpty() && digits.startsWith(countryCode)) digits.substring(countryCode.length) else digits
}

/**
 * Hex SHA-256 of this text followed by the salt; offline passwords are kept in this form.
 */
fun String.calculateHash(salt: String): String =
    MessageDigest.getInstance("SHA-256").digest((this + salt).toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
