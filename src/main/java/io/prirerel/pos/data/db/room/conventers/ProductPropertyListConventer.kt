/*
 * Lets Room keep a product's property list as one JSON text column.
 */
package io.prirerel.pos.data.db.room.conventers

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.prirerel.pos.data.db.room.entities.inventory.ProductPropertyRoom

/**
 * Stores a List<ProductPropertyRoom> column as JSON text; null stays null both ways.
 */
class ProductPropertyListConventer {
    private val gson = Gson()

    @TypeConverter
    fun fromPropertyList(value: List<ProductPropertyRoom>?): String? = value?.let { gson.toJson(it) }

    /**
     * TypeToken carries the full generic type; with a bare List class Gson would return generic
     * maps instead of ProductPropertyRoom objects.
     */
    @TypeConverter
    fun toPropertyList(value: String?): List<ProductPropertyRoom>? =
        value?.let { gson.fromJson<List<ProductPropertyRoom>>(it, object : TypeToken<List<ProductPropertyRoom>>() {}.type) }
}
