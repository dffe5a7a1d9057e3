/*
 * Receives the JSON body returned by the upload call, matching snake_case keys such as
 * original_filename and public_id to properties through @SerializedName. Only format,
 * originalFilename, url, bytes and publicId are readable outside the class; the other fields are
 * private. Every field carries @Expose with its default settings, so each one is still
 * deserialized by a Gson instance that skips fields without that annotation.
 */
package com.synevik.library.repository.models.upload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NResponseUpload {
    @Expose
    @SerializedName("signature")
    private var signature: String? = null

    @Expose
    @SerializedName("format")
    val format: String? = null

    @Expose
    @SerializedName("resource_type")
    private var resourceType: String? = null

    @Expose
    @SerializedName("original_filename")
    val originalFilename: String? = null

    @Expose
    @SerializedName("url")
    val url: String? = null

    @Expose
    @SerializedName("created_at")
    private var createdAt: String? = null

    @Expose
    @SerializedName("bytes")
    val bytes: Long? = null

    @Expose
    @SerializedName("type")
    private val type: String? = null

    @Expose
    @SerializedName("etag")
    private var etag: String? = null

    @Expose
    @SerializedName("width")
    private var width: Int? = null

    @Expose
    @SerializedName("tags")
    private var tags: List<Any>? = null

    @Expose
    @SerializedName("version")
    private var version: Int? = null

    @Expose
    @SerializedName("public_id")
    val publicId: String? = null

    @Expose
    @SerializedName("secure_url")
    private var secureUrl: String? = null

    @Expose
    @SerializedName("height")
    private var height: Int? = null
}
