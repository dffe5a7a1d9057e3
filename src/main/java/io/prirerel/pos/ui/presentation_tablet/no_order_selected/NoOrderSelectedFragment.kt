/*
 * Tablet screen shown when no order is selected: it inflates view_no_order_selected and hands the
 * base class the presenter that the binder injected into the presenter field.
 */
package io.prirerel.pos.ui.presentation_tablet.no_order_selected

import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment

class NoOrderSelectedFragment : BaseFragment<NoOrderSelectedView, NoOrderSelectedPresenter>(), NoOrderSelectedView {

    @InjectPresenter
    lateinit var presenter: NoOrderSelectedPresenter

    /**
     * Reading the lateinit field before the binder has set it throws
     * UninitializedPropertyAccessException.
     */
    override fun findPresenter(): NoOrderSelectedPresenter {
        return presenter
    }

    override fun getViewID(): Int {
        return R.layout.view_no_order_selected
    }

    override fun initView() {
    }
}
