/*
 * Holds a customer's linked device id and tag ids, with tags defaulting to an empty list when the
 * key is absent.
 */
package com.synevik.library.repository.models.remote.chats.chat_list_item

import com.google.gson.annotations.SerializedName

data class NCustomerLinks(
    @SerializedName("device") val device: Int? = null,
    @SerializedName("tags") val tags: List<Int> = emptyList()
)
