/*
 * Adds no methods; every command comes from BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.dialog_order_created

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrderCreatedView : BaseMvpView
