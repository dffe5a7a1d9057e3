/*
 * Click callback handed to every FiscalPrinterVH, which receives a row's legal entity.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport.adapters

import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB

interface OnFiscalPrinterClickListener {

    fun onFiscalPrinterClicked(legalEntityDB: LegalEntityDB)
}
