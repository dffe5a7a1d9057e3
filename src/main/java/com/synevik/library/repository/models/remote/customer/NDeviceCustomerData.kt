/*
 * Pairs customer attributes with a type that defaults to "customer". Building it from an HCUser
 * turns the user into attributes and keeps that default type.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName
import com.synevik.library.core.models.user.HCUser

data class NDeviceCustomerData(
    @SerializedName("attributes")
    var attributes: NDeviceCustomerAttributes? = null,
    @SerializedName("type")
    val type: String = "customer"
) {
    constructor(user: HCUser) : this(
        attributes = NDeviceCustomerAttributes(user)
    )
}
