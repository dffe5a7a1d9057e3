/*
 * Lets Room keep an order's payment list in a single JSON text column.
 */
package io.prirerel.pos.data.db.room.conventers

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.prirerel.pos.data.db.room.entities.order.PaymentInfoRoom

/**
 * Stores a List<PaymentInfoRoom> column as JSON text; null stays null both ways.
 */
class PaymentConventer {
    private val gson = Gson()

    @TypeConverter
    fun fromPaymentInfoList(value: List<PaymentInfoRoom>?): String? = value?.let { gson.toJson(it) }

    /**
     * Text [] decodes to an empty list, while malformed JSON makes Gson throw during the row read.
     */
    @TypeConverter
    fun toPaymentInfoList(value: String?): List<PaymentInfoRoom>? =
        value?.let { gson.fromJson<List<PaymentInfoRoom>>(it, object : TypeToken<List<PaymentInfoRoom>>() {}.type) }
}
