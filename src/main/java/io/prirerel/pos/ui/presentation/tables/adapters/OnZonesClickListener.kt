/*
 * Callback taking a zone name and its position; ZonesListAdapter passes it to each ZoneVH it
 * creates.
 */
package io.prirerel.pos.ui.presentation.tables.adapters

interface OnZonesClickListener {

    fun onZoneClicked(zone: String, position: Int)

}
