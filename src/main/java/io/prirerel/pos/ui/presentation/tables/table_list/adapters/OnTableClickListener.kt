/*
 * Callback each table row fires with the tapped row's table.
 */
package io.prirerel.pos.ui.presentation.tables.table_list.adapters

import io.prirerel.pos.data.db.entities.TableDB

interface OnTableClickListener {
    fun onTableClicked(table: TableDB)
}
