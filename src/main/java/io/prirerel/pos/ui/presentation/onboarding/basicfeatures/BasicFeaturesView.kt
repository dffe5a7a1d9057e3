package io.prirerel.pos.ui.presentation.onboarding.basicfeatures

import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * Navigation commands sent through viewState, each implemented by the fragment.
 */
interface BasicFeaturesView : BaseMvpView {
    fun showDataImportView()
    fun showLoginView()
    fun openMainView()
    fun openSignUpView()
}
