/*
 * Shows legal entities as a RecyclerView list. The caller replaces the whole list through
 * setLegalEntities. Every FiscalPrinterVH is built with the one shared click listener and gets its
 * entity when it is bound.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.fiscalprinter_zreport.viewholders.FiscalPrinterVH

class FiscalPrintersAdapter(
        private val onFiscalPrinterClickListener: OnFiscalPrinterClickListener
) : RecyclerView.Adapter<FiscalPrinterVH>() {

    private val data: MutableList<LegalEntityDB> = ArrayList()

    /**
     * A null list just empties the adapter. Every call redraws all rows, because
     * notifyDataSetChanged reports no per-item changes.
     */
    fun setLegalEntities(data: List<LegalEntityDB>?) {
        this.data.clear()
        if (data != null) {
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiscalPrinterVH {
        return FiscalPrinterVH(onFiscalPrinterClickListener, parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: FiscalPrinterVH, position: Int) {
        val legalEntity = data[position]
        holder.showLegalEntity(legalEntity)
    }
}
