/*
 * Wraps the JSON "self" object as an NSelf.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * Becomes an empty NSelf when "self" is missing.
 */
data class NLinks(
    @SerializedName("self")
    val self: NSelf = NSelf()
)
