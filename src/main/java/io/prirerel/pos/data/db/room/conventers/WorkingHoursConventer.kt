/*
 * Lets Room keep a category's working hours, a map from string keys to DayOfWeek, as one JSON
 * object in a text column.
 */
package io.prirerel.pos.data.db.room.conventers

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.prirerel.pos.data.db.room.entities.inventory.working_hours.DayOfWeek

/**
 * Stores a HashMap<String, DayOfWeek> column as JSON text; null stays null both ways.
 */
class WorkingHoursConventer {
    private val gson = Gson()

    @TypeConverter
    fun fromWorkingHours(value: HashMap<String, DayOfWeek>?): String? = value?.let { gson.toJson(it) }

    /**
     * Gson returns a HashMap here because the TypeToken names HashMap, matching the entity field
     * type.
     */
    @TypeConverter
    fun toWorkingHours(value: String?): HashMap<String, DayOfWeek>? =
        value?.let { gson.fromJson<HashMap<String, DayOfWeek>>(it, object : TypeToken<HashMap<String, DayOfWeek>>() {}.type) }
}
