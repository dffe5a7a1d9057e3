/*
 * Callback a host implements to close the unsynced order detail screen itself.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed

interface UnsyncedDetailedParentView {

    fun closeView()
}
