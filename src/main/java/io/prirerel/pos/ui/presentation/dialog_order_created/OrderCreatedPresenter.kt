/*
 * A presenter with an empty body, so all its behaviour comes from BasePresenter.
 */
package io.prirerel.pos.ui.presentation.dialog_order_created

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class OrderCreatedPresenter : BasePresenter<OrderCreatedView>()
