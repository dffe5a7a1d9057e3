/*
 * Feeds tables into a RecyclerView and picks a free or in-use row holder for each one. Rows are
 * marked picked or blocked by comparing ids. setData and setPickedTable replace that state and
 * redraw every row. onBindViewHolder then pushes the picked state, the content, the blocked state
 * and the click callback into each holder.
 */
package io.prirerel.pos.ui.presentation.tables.table_list.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.presentation.tables.table_list.view_holders.TableFreeVH
import io.prirerel.pos.ui.presentation.tables.table_list.view_holders.TableInUseVH
import io.prirerel.pos.ui.presentation.tables.table_list.view_holders.TableVH

class TableListAdapter(private val onTableClickListener: OnTableClickListener): RecyclerView.Adapter<TableVH>() {
    private val tables = ArrayList<TableDB>()
    /**
     * Compared with each table's id on bind, so null matches no row.
     */
    private var pickedTableId: Long? = null
    private var blockedTableId: Long? = null

    /**
     * A null list leaves the adapter empty. The ids are stored before the redraw so every row
     * binds against the new values.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(tables: List<TableDB>?, pickedTableId: Long?, blockedTableId: Long?){
        this.pickedTableId = pickedTableId
        this.blockedTableId = blockedTableId
        this.tables.clear()
        tables?.let {
            this.tables.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Redraws all rows so the row picked before loses its mark, not only the new one.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setPickedTable(tableId: Long?){
        this.pickedTableId = tableId
        notifyDataSetChanged()
    }

    private var TYPE_FREE = 0
    private val TYPE_IN_USE = 1

    /**
     * A table with no order UIDs is free (0), and one with, say, two UIDs is in use (1).
     */
    override fun getItemViewType(position: Int): Int {
        return if (tables[position].orderUIDs.isEmpty()) TYPE_FREE else TYPE_IN_USE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableVH {
        return if(viewType == TYPE_FREE) return TableFreeVH(parent) else TableInUseVH(parent)

    }

    override fun getItemCount(): Int {
        return tables.size
    }

    /**
     * setPicked runs before showTable, and the listener is attached last, after showTable has
     * stored the table that the click callback reads.
     */
    override fun onBindViewHolder(holder: TableVH, position: Int) {
        val table = tables[position]
        holder.setPicked(table.id == pickedTableId)
        holder.showTable(table)
        holder.setBlocked(table.id == blockedTableId)
        holder.setOnTableClickListener(onTableClickListener)
    }

}
