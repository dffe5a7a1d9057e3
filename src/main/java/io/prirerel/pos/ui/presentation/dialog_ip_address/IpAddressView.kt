/*
 * Declares no members; every method comes from BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.dialog_ip_address

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface IpAddressView : BaseMvpView
