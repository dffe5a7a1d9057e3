/*
 * Converts visible remote setting items into DorveNoData, keeping their input order.
 */
package com.synevik.library.repository.models.mappers.dorveno

import app.model2.DorveNoData
import com.synevik.library.repository.models.remote.application.dorveno.NDorveNoSettingItem

internal class DorveNoDataListMapper {
    suspend fun map(list: List<NDorveNoSettingItem>): List<DorveNoData> {
        // One mapper instance is reused for every item that passes the filter.
        val mapper = DorveNoDataMapper()
        return list
            .filter { it.visible }
            .map { mapper.map(it) }
    }
}
