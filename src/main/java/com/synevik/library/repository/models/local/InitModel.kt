/*
 * The Gson keys match the Kotlin names, and data-class equality compares domain, applicationId and
 * secret together, so a changed secret alone makes two models unequal.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

/**
 * What SyneVik.initialize was given: the organization's domain, the mobile chat (application) id
 * and its secret. Stored as JSON by the settings store; equal models mean the same installation.
 */
data class InitModel(
    @SerializedName("domain") val domain: String,
    @SerializedName("applicationId") val applicationId: Int,
    @SerializedName("secret") val secret: String
) {
    /** The application id under the names the auth header and device registration read. */
    val productId: Int get() = applicationId
    val appId: Int get() = applicationId
}
