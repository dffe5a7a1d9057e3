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

	private val reportsInteractor: ReportsInteractor by inject()

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		// The report is requested once, on the first attach, not again when the view re-attaches.
		loadData()
	}

	private fun loadData() {
		// Only a failure is handled here: it shows the error message and closes the screen, while
		// success does nothing.
		addDisposable(
			reportsInteractor.getDetailedXReport()
				.subscribe({}, {
					viewState.showErrorToast(it.message)
					viewState.closeView()
				})
		)
	}

	fun onOptionsClicked() = viewState.showOptionsDialog()

	override fun onContentClicked(shiftData: ShiftData) {

	}
}
