/*
 * Declares what a presenter can ask the competitors onboarding screen to show: the competitor list
 * or one of four other views.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.entities.Competitor

interface CompetitorsOnboardingView : BaseMvpView {
    fun showCompetitors(competitors: List<Competitor>)
    fun showQuizView()
    fun showOopsView()
    fun showEnterAppNameView()
    fun showImportDataView()
}
