/*
 * The ordinals double as RecyclerView view types (Ip 0, Divider 1, Title 2, Usb 3).
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters

enum class DeviceSetupViewType {
    Ip,
    Divider,
    Title,
    Usb
}
