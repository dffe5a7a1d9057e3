/*
 * Holds file metadata that Gson reads from JSON. The extension field accepts either an "extension"
 * or an "extensions" key, and is null by default.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

data class NFile(
    @SerializedName("resource_type") val resourceType: String = "",
    @SerializedName(value = "extension", alternate = ["extensions"]) val extension: String? = null,
    @SerializedName("cdn_name") val cdnName: String = "",
    @SerializedName("original_filename") val originalFilename: String = "",
    @SerializedName("size") val size: Long = 0L
)
