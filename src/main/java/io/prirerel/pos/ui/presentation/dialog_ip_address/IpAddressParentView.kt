/*
 * Callback that the dialog's owner implements to receive the saved address text.
 */
package io.prirerel.pos.ui.presentation.dialog_ip_address

interface IpAddressParentView {
    fun onIpAddressPicked(ipAddress: String)
}
