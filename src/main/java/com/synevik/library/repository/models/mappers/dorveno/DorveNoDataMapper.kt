/*
 * Maps one pre-chat setting to a DorveNoData field, choosing the constructor by the FieldKind
 * parsed from the setting's attribute.
 */
package com.synevik.library.repository.models.mappers.dorveno

import app.model2.DorveNoData
import com.synevik.library.repository.models.remote.application.dorveno.NDorveNoSettingItem

/**
 * One pre-chat setting as a form field: the "department" attribute becomes the department picker,
 * any other attribute an input keyed by the attribute, with the phrase key as its hint.
 */
internal class DorveNoDataMapper {
    fun map(item: NDorveNoSettingItem): DorveNoData {
        val kind = DorveNoData.FieldKind.fromValue(item.attribute)
        // The department field uses the kind-based constructor; all others pass the phrase key,
        // attribute and required flag, then have their kind set afterwards.
        val field = if (kind == DorveNoData.FieldKind.DEPARTMENT) {
            DorveNoData(kind, 0)
        } else {
            DorveNoData(item.phraseKey, item.attribute, item.required, null, null).apply { setKind(kind) }
        }
        // Both branches then get the attribute as key and the required flag, so a department field
        // is keyed by its attribute too.
        return field.apply {
            setKey(item.attribute)
            setRequired(item.required)
        }
    }
}
