/*
 * Adds no members to BaseMvpView and serves as the enter-value dialog's view type.
 */
package io.prirerel.pos.ui.presentation.dialog_entervalue

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface EnterValueView : BaseMvpView
