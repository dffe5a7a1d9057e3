/*
 * Loads the detailed X report when the first view attaches and turns it into on-screen shift
 * entries in the interactor's currency. It then pushes those entries to the view. On failure it
 * shows the error message and closes the screen. An options tap opens a dialog on the view.
 */
package io.prirerel.pos.ui.presentation.shift

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.shift.adapters.OnContentClickListener
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData

import org.koin.core.component.inject

@InjectViewState
class ShiftPresenter: BasePresenter<ShiftView>(),
	OnContentClickListener {

	/**
	 * Resolved lazily through Koin on first access.
	 */
	private val reportsInteractor: ReportsInteractor by inject()

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		// The load runs only on the first attach, so a view that attaches again does not start a
		// second load.
		loadData()
	}

	private fun loadData() {
		// The loaded report is mapped to shift entries and shown; a failure shows the error message
		// and closes the screen.
		addDisposable(
			reportsInteractor.getDetailedXReport()
				.flatMap { reportsInteractor.getShiftData(reportsInteractor.currency, it, forPrinting = false) }
				.subscribe({ viewState.showShift(it) }, {
					viewState.showErrorToast(it.message)
					viewState.closeView()
				})
		)
	}

	fun onOptionsClicked() = viewState.showOptionsDialog()

	override fun onContentClicked(shiftData: ShiftData) {

	}
}
