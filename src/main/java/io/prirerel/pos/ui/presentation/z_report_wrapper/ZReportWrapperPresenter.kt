/*
 * On the first view attach, tells the view to hide the restaurant Z-report when the user
 * interactor reports onlyDayReport, and to show it otherwise.
 */
package io.prirerel.pos.ui.presentation.z_report_wrapper

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.domain.user.UserInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import org.koin.core.component.inject

@InjectViewState
class ZReportWrapperPresenter : BasePresenter<ZReportWrapperView>() {

    private val userInteractor: UserInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        if (userInteractor.onlyDayReport()) {
            viewState.hideRestaurantZReport()
        } else {
            viewState.showRestaurantZReport()
        }

    }

}
