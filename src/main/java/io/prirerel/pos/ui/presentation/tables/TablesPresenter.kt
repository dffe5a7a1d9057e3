/*
 * Loads the table zones and sends them to the view together with the blocked table id. Zones are
 * loaded on first attach, again whenever table data reports FINISH_UPDATING, and after a swipe
 * refresh re-downloads the tables dictionary. Every subscription is handed to addDisposable, and
 * view updates go through the recording viewState.
 */
package io.prirerel.pos.ui.presentation.tables

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

/**
 * The zones of the tables screen: one page of tables per zone, reloaded when the tables change.
 */
@InjectViewState
class TablesPresenter : BasePresenter<TablesView>() {
    private val tablesInteractor by inject<TablesInteractor>()
    private val dataInteractor by inject<DataInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter, since onFirstViewAttach is not repeated on later attaches.
        tablesInteractor.trackTablesScreenOpening()
        loadZones()

        // Only FINISH_UPDATING triggers a reload; every other DataState value emitted by
        // onTableChanged is ignored.
        dataInteractor
            .onTableChanged()
            .subscribe { if (it == DataState.FINISH_UPDATING) loadZones() }
            .apply { addDisposable(this) }
    }

    /**
     * getBlockedTable is read when the zones arrive. An id stored through onBlockedTableIdReceived
     * before that moment is included.
     */
    private fun loadZones() {
        tablesInteractor
            .getTablesZones()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewState.showZones(it, tablesInteractor.getBlockedTable()) },
                { viewState.showErrorToast(it.message) }
            )
            .apply { addDisposable(this) }
    }

    fun onBlockedTableIdReceived(tableId: Long?) {
        // Kept in the interactor rather than in the presenter; loadZones reads it back.
        tablesInteractor.setBlockedTable(tableId)
    }

    fun onZoneClicked(position: Int) {
        viewState.setPickedZone(position)
    }

    /**
     * Swipe to refresh downloads the tables dictionary again, then shows the zones it holds.
     */
    fun onRefreshed() {
        tablesInteractor
            .downloadTablesDictionary()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The spinner is cleared before reloading, and loadZones itself does not touch
                    // it.
                    viewState.setProgressbarVisibility(false)
                    loadZones()
                },
                {
                    // The error branch also hides the spinner, so the spinner is turned off in
                    // both outcomes.
                    viewState.setProgressbarVisibility(false)
                    viewState.showErrorToast(it.message)
                }
            )
            .apply { addDisposable(this) }
    }
}
