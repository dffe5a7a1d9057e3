/*
 * Row kinds; the adapter uses their ordinals as RecyclerView view types.
 */
package io.prirerel.pos.ui.presentation.devices.entities

enum class ViewType {
    Configured,
    Device,
    Divider,
}
