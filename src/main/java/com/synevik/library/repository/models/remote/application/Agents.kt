/*
 * Gson target holding a "data" object whose keys Gson parses as Int into agent entries, plus
 * "meta".
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Agents {

    @SerializedName("data")
    @Expose
    var agentsData: Map<Int, NApplicationAgent>? = null

    @SerializedName("meta")
    @Expose
    var meta: Meta? = null

}
