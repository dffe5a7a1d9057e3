/*
 * Tablet fragment with no logic of its own: it inflates view_notableselected, leaves initView
 * empty and gives BaseFragment the presenter that Moxy injects.
 */
package io.prirerel.pos.ui.presentation_tablet.no_table_selected

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment

class NoTableSelectedFragment : BaseFragment<NoTableSelectedView, NoTableSelectedPresenter>(),
        NoTableSelectedView {

    @InjectPresenter
    lateinit var presenter: NoTableSelectedPresenter


    override fun getViewID(): Int {
        return R.layout.view_notableselected
    }

    override fun initView() {

    }

    /**
     * Reads the lateinit field, so calling this before Moxy binds the presenter throws.
     */
    override fun findPresenter(): NoTableSelectedPresenter {
        return presenter
    }

}
