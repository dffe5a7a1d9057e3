/*
 * Adds to BaseMvpView the three next onboarding screens that the data-import presenter can open.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface DataImportView : BaseMvpView {
    fun showCompetitorsView()
    fun showBasicFeaturesView()
    fun showQuizView()
}
