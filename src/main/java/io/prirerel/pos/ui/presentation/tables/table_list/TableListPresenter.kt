/*
 * Loads the tables of the current zone and reloads them whenever table or order data finishes
 * updating. onZoneRequested remembers the zone and sends the result to showTables with no picked
 * table. The update subscriptions started on first attach reuse that remembered zone. A table tap
 * from the adapter marks the table as picked and then passes it to the view.
 */
package io.prirerel.pos.ui.presentation.tables.table_list

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.prirerel.pos.ui.presentation.tables.table_list.adapters.OnTableClickListener
import org.koin.core.component.inject

@InjectViewState
class TableListPresenter : BasePresenter<TableListView>(), OnTableClickListener {
	private val tablesInteractor by inject<TablesInteractor>()
	private val dataInteractor by inject<DataInteractor>()

	private var pickedZone: String? = null


	override fun onFirstViewAttach() {
		super.onFirstViewAttach()

		subscribeOnDeltas()
	}

	// Reloads the picked zone once tables or orders have finished updating
	private fun subscribeOnDeltas() {
		dataInteractor
			.onTableChanged()
			.subscribe { if (it == DataState.FINISH_UPDATING) onZoneRequested(pickedZone) }
			.apply { addDisposable(this) }

		dataInteractor
			.onOrderChanged()
			.subscribe { if (it == DataState.FINISH_UPDATING) onZoneRequested(pickedZone) }
			.apply { addDisposable(this) }
	}


	fun onZoneRequested(zone: String?) {
		// A null zone leaves the last zone in place, so a later update still reloads it.
		if (zone == null) return

		pickedZone = zone

		tablesInteractor
			.getTables(zone)
			.subscribe(
				{ viewState.showTables(it, null) },
				{ }
			)
			.apply { addDisposable(this) }
	}

	override fun onTableClicked(table: TableDB) {
		viewState.setPickedTable(table.id)
		viewState.handleTableClick(table)
	}
}
