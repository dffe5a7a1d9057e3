/*
 * Declares the calls a presenter makes on the cash-amount screen: toggling a progress bar, remarks
 * field and legal-entity section, showing a reason title and string-pair reasons, and picking a
 * nullable legal entity.
 */
package io.prirerel.pos.ui.presentation.cash_movements.amount_entering

import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface CashAmountEnteringView : BaseMvpView {
    fun setProgressbarVisibility(visible: Boolean)
    fun showReasonTitle(reasonTitle: String)
    fun showReasons(reasons: List<Pair<String, String>>)
    fun setAnotherReasonRemarksVisibility(visible: Boolean)
    fun showLegalEntityPicker(legalEntities: List<LegalEntityDB?>)
    fun setPickedLegalEntity(legalEntityDB: LegalEntityDB?)
    fun setLegalEntityVisibility(visible: Boolean)
}
