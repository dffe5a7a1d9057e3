/*
 * Row holder for a table with no orders: it shows only the table number and disables the row when
 * that table is blocked.
 */
package io.prirerel.pos.ui.presentation.tables.table_list.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.views.RobotoMediumTextView

class TableFreeVH(parentView: ViewGroup): TableVH(LayoutInflater.from(parentView.context).inflate(R.layout.table, parentView, false)) {

    override fun showTable(tableDB: TableDB) {
        this.tableDB = tableDB
        itemView.findViewById<RobotoMediumTextView>(R.id.tableNameView).text = tableDB.tableNo
    }

    /**
     * Free tables ignore the picked state.
     */
    override fun setPicked(picked: Boolean) {
    }

    override fun setBlocked(block: Boolean) {
        itemView.isEnabled = !block
    }
}
