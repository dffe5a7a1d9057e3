package com.synevik.library.repository.models.remote.upload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseUpload {
    @SerializedName("bytes")
    @Expose
    var bytes: Int? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("etag")
    @Expose
    var etag: String? = null

    @SerializedName("format")
    @Expose
    var format: String? = null

    @SerializedName("height")
    @Expose
    var height: Int? = null

    @SerializedName("original_filename")
    @Expose
    var originalFilename: String? = null

    @SerializedName("public_id")
    @Expose
    var publicId: String? = null

    @SerializedName("resource_type")
    @Expose
    var resourceType: String? = null

    @SerializedName("secure_url")
    @Expose
    var secureUrl: String? = null

    @SerializedName("signature")
    @Expose
    var signature: String? = null

    @SerializedName("tags")
    @Expose
    var tags: List<Any>? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

    @SerializedName("version")
    @Expose
    var version: Int? = null

    @SerializedName("width")
    @Expose
    var width: Int? = null
}
