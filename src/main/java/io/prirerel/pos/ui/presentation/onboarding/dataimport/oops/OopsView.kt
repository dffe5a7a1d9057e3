/*
 * View contract letting a presenter open either the quiz or the data import screen.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.oops

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OopsView: BaseMvpView {

    fun showQuiz()

    fun showImportDataView()

}
