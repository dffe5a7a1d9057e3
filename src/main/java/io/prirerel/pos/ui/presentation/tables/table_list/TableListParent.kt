/*
 * Callbacks a host screen implements to learn about table taps and list page changes.
 */
package io.prirerel.pos.ui.presentation.tables.table_list

import io.prirerel.pos.data.db.entities.TableDB

interface TableListParent {

	fun onTableClick(table: TableDB)

	fun onTablesListPageChanged()
}
