/*
 * Binds one legal entity into a row of a RecyclerView list. The row layout is inflated once, when
 * the holder is built. Each showLegalEntity call fills the two text views and replaces the row's
 * click listener, so a tap reports the entity that was bound most recently.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.adapters.OnFiscalPrinterClickListener
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class FiscalPrinterVH(private val onFiscalPrinterClickListener: OnFiscalPrinterClickListener, parentView: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.fiscalprinter, parentView, false)) {

    fun showLegalEntity(legalEntityDB: LegalEntityDB) {
        // The elvis operator belongs to the first branch only. A setup DTO with a null name gives
        // "-". No DTO with softwareFiscal true gives "Checkbox". No DTO and softwareFiscal false
        // gives "-".
        val fiscalPrinterName = if (legalEntityDB.fiscalPrinterSetupDto != null) legalEntityDB.fiscalPrinterSetupDto?.name
                ?: "-" else if (legalEntityDB.softwareFiscal) "Checkbox" else "-"
        itemView.findViewById<RobotoRegularTextView>(R.id.fiscalPrinterName).text = fiscalPrinterName
        itemView.findViewById<RobotoMediumTextView>(R.id.legalEntityName).text = legalEntityDB.name
                ?: "-"

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onFiscalPrinterClickListener.onFiscalPrinterClicked(legalEntityDB)
            }
        })
    }
}
