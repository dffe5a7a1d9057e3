/*
 * Keyboard screen with no setup: Moxy injects the presenter, findPresenter hands it to the base
 * fragment, and the layout comes from fragment_keyboard.
 */
package io.prirerel.pos.ui.presentation_tablet.keyboard

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment

class KeyboardFragment : BaseFragment<KeyboardView, KeyboardPresenter>(), KeyboardView {

    /**
     * Reading this before Moxy fills it throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: KeyboardPresenter

    override fun initView() {

    }

    override fun findPresenter(): KeyboardPresenter = presenter

    override fun getViewID(): Int = R.layout.fragment_keyboard

}
