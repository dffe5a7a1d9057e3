/*
 * Adds nothing to BasePresenter; the dialog only needs an instance to fill its presenter binding.
 */
package io.prirerel.pos.ui.presentation.dialog_ip_address

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class IpAddressPresenter : BasePresenter<IpAddressView>() {

}
