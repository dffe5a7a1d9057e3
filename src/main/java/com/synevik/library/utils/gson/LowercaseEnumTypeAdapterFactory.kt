/*
 * Handles every enum type for Gson. create builds two lookup maps per enum from its constants,
 * once per type, and the returned adapter writes and reads through them. For non-enum types it
 * returns null, so Gson moves on to its other factories.
 */
package com.synevik.library.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Writes enum constants as their lowercased names (or their SerializedName) and reads them back
 * from either form; an unknown value reads as null.
 */
class LowercaseEnumTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (!rawType.isEnum) return null

        val toName = HashMap<T, String>()
        val fromName = HashMap<String, T>()
        @Suppress("UNCHECKED_CAST")
        for (constant in rawType.enumConstants as Array<T>) {
            val enumName = (constant as Enum<*>).name
            // Example: a constant ACTIVE without the annotation is written as "active". With
            // @SerializedName("on") it is written as "on" and reads back from "on" as well as from
            // "active".
            val name = rawType.getField(enumName).getAnnotation(SerializedName::class.java)?.value
                ?: enumName.lowercase()
            toName[constant] = name
            fromName[name] = constant
            // putIfAbsent keeps this lowercased alias from replacing a name that an earlier
            // constant already holds.
            fromName.putIfAbsent(enumName.lowercase(), constant)
        }

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue() else out.value(toName[value])
            }

            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                val value = reader.nextString()
                // The exact string is tried first, then its lowercase, so "ACTIVE" and "Active"
                // both read as the constant written "active". A value with no match reads as null.
                return fromName[value] ?: fromName[value.lowercase()]
            }
        }
    }
}
