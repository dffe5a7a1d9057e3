/*
 * Holds the Gson-mapped primary device object: attributes, numeric id, an untyped included list,
 * the chat relationship and type, all nullable.
 */
package com.synevik.library.repository.models.remote.device

import com.google.gson.annotations.SerializedName

data class Data(

    @SerializedName("attributes")
    var attributes: SecretAttributes?,

    @SerializedName("id")
    var id: Int?,

    @SerializedName("included")
    var included: List<Any>?,

    @SerializedName("relationships")
    var relationships: Relationships?,

    @SerializedName("type")
    var type: String?

)
