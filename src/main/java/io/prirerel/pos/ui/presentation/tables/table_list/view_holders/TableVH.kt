/*
 * Base for the table row holders: subclasses render a table and its picked and blocked states, and
 * the shared click handler reports the table last passed to showTable.
 */
package io.prirerel.pos.ui.presentation.tables.table_list.view_holders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.presentation.tables.table_list.adapters.OnTableClickListener

abstract class TableVH(view: View): RecyclerView.ViewHolder(view) {
    protected var tableDB: TableDB? = null
    abstract fun showTable(tableDB: TableDB)
    abstract fun setPicked(picked: Boolean)
    abstract fun setBlocked(block: Boolean)

    protected fun getTextColor(picked: Boolean): Int{
        return if(picked) ContextCompat.getColor(itemView.context, R.color.material_white) else ContextCompat.getColor(itemView.context, R.color.text_color)
    }

    fun setOnTableClickListener(onTableClickListener: OnTableClickListener){
        itemView.setOnClickListener {
            // Throws if the row is clicked before showTable has stored a table, so content must be
            // bound before this listener is attached.
            onTableClickListener.onTableClicked(tableDB!!)
        }
    }

}
