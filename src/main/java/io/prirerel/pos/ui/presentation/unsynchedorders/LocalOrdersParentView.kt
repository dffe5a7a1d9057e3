/*
 * Callback a host implements to open the detailed unsynced order page.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders

interface LocalOrdersParentView {
    fun openDetailedUnsynchedOrder()
}
