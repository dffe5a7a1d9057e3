/*
 * Callback through which a competitor row reports a tap, carrying the Competitor that row was
 * bound to.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.adapters

import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.entities.Competitor

interface CompetitorsClickListener {
    fun onClicked(competitor: Competitor)
}
