/*
 * Drives table picking: on first attach it reads the blocked table and sets up the view. It then
 * turns a table tap into a guests prompt, and the chosen count into a result carrying the table
 * id.
 */
package io.prirerel.pos.ui.presentation.tables.table_pick

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import org.koin.core.component.inject

@InjectViewState
class TablePickPresenter: BasePresenter<TablePickView>() {
    private val tablesInteractor by inject<TablesInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        handleTableBlock()
    }

    private fun handleTableBlock() {
        val blocked = tablesInteractor.getBlockedTable()
        viewState.setupView(blocked)
    }

    fun onTablePick(table: TableDB) {
        viewState.showGuestsAmountViewForTable(table)
    }

    /**
     * Pairs the count with the table captured by the guests dialog.
     */
    fun onGuestsAmountForTablePicked(guests: Int, table: TableDB) {
        viewState.finishWithTableId(table.id, guests)
    }

    fun onBackPressed() {
        viewState.closeView()
    }
}
