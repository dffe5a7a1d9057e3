/*
 * Gson target pairing an application's attributes with its id, type and customer authentication
 * secret; each field starts null and stays null when its key is absent.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApplicationData {

    @SerializedName("attributes")
    @Expose
    var attributes: AppAttributes? = null

    @SerializedName("customer_authentication_secret")
    @Expose
    var customerAuthenticationSecret: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

}
