/*
 * Lets Room keep a list of strings as a JSON array in one text column, so ["a","b"] is stored as
 * the text ["a","b"].
 */
package io.prirerel.pos.data.db.room.conventers

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a List<String> column as JSON text; null stays null both ways.
 */
class StringListConventer {
    private val gson = Gson()

    @TypeConverter
    fun fromStringList(value: List<String>?): String? = value?.let { gson.toJson(it) }

    /**
     * Null elements survive the round trip as JSON null.
     */
    @TypeConverter
    fun toStringList(value: String?): List<String>? =
        value?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
}
