/*
 * Gson-mapped entry describing one attribute's visibility, requirement and phrase key.
 */
package com.synevik.library.repository.models.remote.application.dorveno

import com.google.gson.annotations.SerializedName

data class NDorveNoSettingItem(
    @SerializedName("attribute")
    val attribute: String = "",
    @SerializedName("visible")
    val visible: Boolean = false,
    @SerializedName("required")
    val required: Boolean = false,
    @SerializedName("phrase_key")
    val phraseKey: String = ""
)
