/*
 * Converts an order item's property list to and from a JSON text column for Room.
 */
package io.prirerel.pos.data.db.room.conventers

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.prirerel.pos.data.db.room.entities.order.OrderItemPropertyRoom

/**
 * Stores a List<OrderItemPropertyRoom> column as JSON text; null stays null both ways.
 */
class OrderItemPropertyListConventer {
    private val gson = Gson()

    @TypeConverter
    fun fromPropertyList(value: List<OrderItemPropertyRoom>?): String? = value?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken subclass keeps the element type, so Gson builds
     * OrderItemPropertyRoom objects rather than generic maps.
     */
    @TypeConverter
    fun toPropertyList(value: String?): List<OrderItemPropertyRoom>? =
        value?.let { gson.fromJson<List<OrderItemPropertyRoom>>(it, object : TypeToken<List<OrderItemPropertyRoom>>() {}.type) }
}
