/*
 * Lists the two navigation commands that ThanksPresenter sends through its viewState.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ThanksView : BaseMvpView {

    fun showQuiz()

    fun showImportDataView()
}
