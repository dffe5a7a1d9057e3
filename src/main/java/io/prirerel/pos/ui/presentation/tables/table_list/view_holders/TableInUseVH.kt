/*
 * Row holder for a table with open orders, showing its number, bill count and last acting user on
 * the in-use background. The picked state marks it selected only on tablets, and the blocked state
 * disables it.
 */
package io.prirerel.pos.ui.presentation.tables.table_list.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class TableInUseVH(parentView: ViewGroup) : TableVH(LayoutInflater.from(parentView.context).inflate(R.layout.table, parentView, false)) {

    override fun showTable(tableDB: TableDB) {
        this.tableDB = tableDB
        itemView.findViewById<RobotoMediumTextView>(R.id.tableNameView).text = tableDB.tableNo
        // Label plus count: for example, three order UIDs give the bills string followed by " 3".
        itemView.findViewById<RobotoRegularTextView>(R.id.ordersAmountView).text = itemView.context.getString(R.string.bills_lowercase) + " " + tableDB.orderUIDs.size
        // A null user name shows as empty text.
        itemView.findViewById<RobotoMediumTextView>(R.id.waiterView).text = tableDB.lastOrderActionUserName ?: ""
        itemView.setBackgroundResource(R.drawable.bg_table_in_use)
    }

    override fun setPicked(picked: Boolean) {
        if(itemView.context.isTablet()) itemView.isSelected = picked
    }

    override fun setBlocked(block: Boolean) {
        itemView.isEnabled = !block
    }

}
