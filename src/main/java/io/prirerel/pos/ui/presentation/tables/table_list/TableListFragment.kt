/*
 * Shows the tables of one zone in a grid and forwards taps to a parent screen. initView hands the
 * presenter to the adapter, sets up the grid and then asks the presenter for the zone stored in
 * zone. The presenter answers through showTables. On a tap it answers through setPickedTable and
 * then handleTableClick. zone must be set before initView runs, while blockedTableId is read again
 * on every showTables.
 */
package io.prirerel.pos.ui.presentation.tables.table_list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.tables.table_list.adapters.TableListAdapter
import timber.log.Timber

class TableListFragment : BaseFragment<TableListView, TableListPresenter>(), TableListView {

	@InjectPresenter
	lateinit var presenter: TableListPresenter

	override fun findPresenter() = presenter

	/**
	 * Receives each tap passed through handleTableClick; while null, taps are only logged.
	 */
	var parent: TableListParent? = null

	private var adapter: TableListAdapter? = null
	var zone: String? = null
	var blockedTableId: Long? = null

	override fun initView() {
		adapter = TableListAdapter(presenter)
		requireView().findViewById<RecyclerView>(R.id.tablesListRecyclerView).adapter = adapter

		val spanCount = if (activity.isTablet()) 5 else 3
		requireView().findViewById<RecyclerView>(R.id.tablesListRecyclerView).layoutManager = GridLayoutManager(activity, spanCount)

		// The presenter ignores a null zone, so the grid stays empty.
		presenter.onZoneRequested(zone)
	}

	override fun showTables(tables: List<TableDB>, pickedTableId: Long?) {
		// blockedTableId is sent along with every refresh from the presenter.
		adapter?.setData(tables, pickedTableId, blockedTableId)
	}

	override fun handleTableClick(table: TableDB) {
		Timber.wtf("onTableClick: table = $table, parent=${parent}")
		parent?.onTableClick(table)
	}

	override fun setPickedTable(tableId: Long?) {
		adapter?.setPickedTable(tableId)
	}

	override fun getViewID() = R.layout.fragment_tables_list
}
