/*
 * Presenter for the remarks dialog. Saving passes the text to the view state and then closes it,
 * while cancelling only closes.
 */
package io.prirerel.pos.ui.presentation.dialog_remarks

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class RemarksPresenter : BasePresenter<RemarksView>() {

    fun onSaveClicked(remarks: String) {
        viewState.saveData(remarks)
        viewState.closeView()
    }

    fun onCancelClicked() {
        viewState.closeView()
    }
}
