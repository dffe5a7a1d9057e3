/*
 * Type token that lets Gson read a JSON array as List<NFile>.
 */
package com.synevik.library.repository.remote.deserializers

import com.google.gson.reflect.TypeToken
import com.synevik.library.repository.models.remote.messages.NFile

class NMessageListTypeToken internal constructor(): TypeToken<List<NFile>>()
