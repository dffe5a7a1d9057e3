/*
 * Gson wrapper whose data field defaults to empty department lists.
 */
package com.synevik.library.repository.models.remote.departments

import com.google.gson.annotations.SerializedName

data class NDepartmentsResponse(
    @SerializedName("data") val data: NDepartmentsData = NDepartmentsData()
)
