/*
 * Holds no logic; @InjectViewState makes the library attach a view state to it.
 */
package io.prirerel.pos.ui.presentation.dialog_apply_setmeal

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class ApplySetMealPresenter : BasePresenter<ApplySetMealView>()
