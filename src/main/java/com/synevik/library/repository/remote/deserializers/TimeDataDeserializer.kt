/*
 * Converts a JSON time value into a TimeData whose time is in milliseconds. It accepts whole
 * seconds, seconds with a three-digit fraction, or date-time text. A JSON null returns a fresh
 * TimeData with time left unset.
 */
package com.synevik.library.repository.remote.deserializers

import app.synevik.util.parseDateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.synevik.library.repository.models.time.TimeData
import java.lang.reflect.Type

internal class TimeDataDeserializer : JsonDeserializer<TimeData> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TimeData {
        val timeData = TimeData()
        if (json.isJsonNull) {
            return timeData
        }

        // asString throws for objects and arrays, so only primitives get past this point.
        val jsonString = json.asString
        val seconds = jsonString.toLongOrNull()
        // This is null only when the text is not a whole number; "1600000000" skips to the else
        // branch and becomes 1600000000000.
        if (seconds?.times(1000) == null) {
            // seconds with a millisecond fraction, e.g. "1600000000.123"
            if (jsonString.matches(Regex("\\d{10}\\.\\d{3}")))
                // Removing the dot joins seconds and milliseconds, so "1600000000.123" becomes
                // 1600000000123.
                timeData.time = jsonString.replace(".", "").toLongOrNull() ?: 0
            else
                timeData.time = jsonString.parseDateTime(
                    "yyyy-MM-dd HH:mm:ss.SSS",
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm"
                )
        } else {
            timeData.time = seconds * 1000
        }
        return timeData
    }
}
