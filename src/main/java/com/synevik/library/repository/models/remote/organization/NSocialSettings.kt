/*
 * Gson model of four social links, each typed as nullable Any so any JSON value fits.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

data class NSocialSettings(
    @SerializedName("facebook")
    val facebook: Any? = Any(),
    @SerializedName("twitter")
    val twitter: Any? = Any(),
    @SerializedName("linkedin")
    val linkedin: Any? = Any(),
    @SerializedName("website")
    val website: Any? = Any()
)
