/*
 * Adds to BaseMvpView the calls for progress visibility, the legal entity picker's visibility, the
 * picked entity (nullable), and the dialog listing entities to choose from.
 */
package io.prirerel.pos.ui.presentation.dialog_shift_starting_balance

import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ShiftStartingBalanceView : BaseMvpView {
    fun setProgressVisibility(visible: Boolean)

    fun setLegalEntityPickerVisibility(visible: Boolean)
    fun setPickedLegalEntity(legalEntityDB: LegalEntityDB?)
    fun showLegalEntityPickingDialog(legalEntities: List<LegalEntityDB?>)
}
