/*
 * Contract for the tables screen: zone names, the picked zone position and progress bar
 * visibility.
 */
package io.prirerel.pos.ui.presentation.tables

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface TablesView : BaseMvpView {
    fun showZones(zones: List<String>, blockedTableId: Long?)

    fun setPickedZone(position: Int)

    fun setProgressbarVisibility(visible: Boolean)
}
