/*
 * Turns a message JSON object into an NMessage in two passes. First a private Gson, with
 * TimeDataDeserializer registered, maps the plain fields by reflection. Then the raw object is
 * read again to fill the fields whose JSON shape varies. techData and attachments are mapped only
 * when they are not arrays, file may be an array or a single object, and flat broadcast fields are
 * gathered into one NBroadcast.
 */
package com.synevik.library.repository.remote.deserializers

import app.synevik.util.getIntOrNull
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.synevik.library.repository.models.remote.messages.NBroadcast
import com.synevik.library.repository.models.remote.messages.NFile
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.remote.messages.NMessageAttachment
import com.synevik.library.repository.models.remote.messages.NTechData
import com.synevik.library.repository.models.time.TimeData
import java.lang.reflect.Type

internal class NMessageItemDeserializer : JsonDeserializer<NMessage> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): NMessage {
        // A new Gson is built on each call so that nested TimeData values go through
        // TimeDataDeserializer; this deserializer is not registered on it, so the NMessage pass
        // below uses plain reflection instead of calling back into this method.
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(TimeData::class.java, TimeDataDeserializer())
            .create()

        // The reflected message is returned after the blocks below overwrite its shape-dependent
        // fields; asJsonObject throws if the element is not a JSON object.
        return gson.fromJson(json, NMessage::class.java).also { message ->
            val jsonObject = json.asJsonObject

            jsonObject.get("techData")?.let { techData ->
                when {
                    techData.isJsonArray -> {
                        // arrays are ignored
                    }

                    else -> {
                        message.techDataInfo = gson.fromJson(techData, NTechData::class.java)
                    }
                }
            }

            // An array becomes the whole list, while a single object is wrapped in a one-item
            // list; JSON null or a primitive keeps whatever files the reflective pass set.
            jsonObject.get("file")?.let {
                when {
                    it.isJsonArray -> {
                        message.files =
                            gson.fromJson(it, NMessageListTypeToken().type)
                    }
                    it.isJsonObject -> {
                        message.files = listOf(gson.fromJson(it, NFile::class.java))
                    }
                    else -> {
                        //do nothing
                    }
                }
            }

            // broadcast sent as flat fields instead of a nested object
            if (!jsonObject.has("broadcast") && jsonObject.has("broadcastId")) {
                // Any exception here is printed and swallowed, so broadcast keeps its value from
                // the reflective pass.
                try {
                    // Each value getIntOrNull returns as null becomes 0, so {"broadcastId": 5}
                    // yields NBroadcast(5, 0, 0, 0).
                    val broadcastId = jsonObject.getIntOrNull("broadcastId") ?: 0
                    val broadcastType = jsonObject.getIntOrNull("broadcastType") ?: 0
                    val broadcastSendingType =
                        jsonObject.getIntOrNull("broadcastSendingType") ?: 0
                    val broadcastChat = jsonObject.getIntOrNull("broadcastChat") ?: 0

                    message.broadcast = NBroadcast(
                        id = broadcastId,
                        type = broadcastType,
                        sendingType = broadcastSendingType,
                        broadcastChat = broadcastChat
                    )
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }

            // Arrays are skipped; any other shape is mapped as one NMessageAttachment.
            jsonObject.get("attachments")?.let { attachments ->
                when {
                    attachments.isJsonArray -> {
                        //nothing
                    }

                    else -> {
                        message.attachmentsData = gson.fromJson(
                            attachments,
                            NMessageAttachment::class.java
                        )
                    }
                }
            }


        }
    }
}
