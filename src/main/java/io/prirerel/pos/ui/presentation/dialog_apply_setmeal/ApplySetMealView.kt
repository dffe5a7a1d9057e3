/*
 * View contract for the dialog, adding nothing beyond BaseMvpView's methods.
 */
package io.prirerel.pos.ui.presentation.dialog_apply_setmeal

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ApplySetMealView : BaseMvpView
