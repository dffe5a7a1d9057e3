/*
 * Lets the dashboard presenter load its widget list for a set of filters and get the extended
 * dashboard address. The list's pairs are exactly what DashboardAdapter draws.
 */
package io.prirerel.pos.ui.presentation.dashboard.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardFilters
import io.prirerel.pos.ui.presentation.dashboard.entities.DashboardViewType
import io.reactivex.Single

/**
 * Contract for the dashboard screen; the widget list is delivered on the Android main thread.
 */
interface DashboardInteractor : BaseInteractor {

    /**
     * The widgets to show, in order, each with the data its view holder binds.
     */
    fun getDashboardData(filters: DashboardFilters): Single<List<Pair<DashboardViewType, Any>>>

    /**
     * Returns at once rather than through a Single.
     */
    fun getExtendedDashboardLink(): String
}
