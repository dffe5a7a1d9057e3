/*
 * A competitor entry for the list, where both fields null mark an empty entry.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.entities

data class Competitor(
    val logo: Int?,
    val name: String?
) {
    fun isEmptyCompetitor(): Boolean = logo == null && name == null
}
