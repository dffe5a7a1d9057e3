/*
 * One included entry whose attributes map to HCUser, with a numeric id and type, each nullable
 * when absent.
 */
package com.synevik.library.repository.models.remote.device

import com.google.gson.annotations.SerializedName
import com.synevik.library.core.models.user.HCUser

data class Included(

    @SerializedName("attributes")
    var attributes: HCUser?,

    @SerializedName("id")
    var id: Int?,

    @SerializedName("type")
    var type: String?

)
