/*
 * Shows the payment methods in a vertical RecyclerView and routes row events to the presenter.
 * initView reads the presenter that Moxy injects through the @InjectPresenter field, so it must
 * run after Moxy has bound that field. It builds a PMAdapter around the presenter, wires the back
 * arrow and, on tablets, narrows the list. The presenter pushes data back through
 * showPaymentMethods, which hands the list to the adapter.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods

import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.adapters.PMAdapter
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM

import saldo.ui_utils.extensions.setOnSafeClickListener

class PaymentMethodsFragment : BaseFragment<PaymentMethodsView, PaymentMethodsPresenter>(),
    PaymentMethodsView {
    override fun getViewID(): Int {
        return R.layout.dialog_paymentmethods
    }

    @InjectPresenter
    lateinit var presenter: PaymentMethodsPresenter

    override fun findPresenter(): PaymentMethodsPresenter {
        return presenter
    }

    private var adapter: PMAdapter? = null

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.backArrowView).setOnSafeClickListener {
            activity?.onBackPressed()
        }
        // The presenter, which implements OnPMClickListener, is handed to the adapter.
        adapter = PMAdapter(findPresenter())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())

        setupStyles()
    }

    private fun setupStyles() {
        if (requireContext().isTablet()) {
            //tablet
            requireView().findViewById<ConstraintLayout>(R.id.tabletToolbarView).visibility = View.VISIBLE

            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            // Example: a display 2000 pixels wide gives a list 600 pixels wide. If activity is
            // null, the metrics stay at zero and the width becomes 0.
            val width = (metrics.widthPixels * 0.3f).toInt()
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutParams.width = width
        }
    }

    /**
     * Does nothing while initView has not yet created the adapter.
     */
    override fun showPaymentMethods(pms: List<PM>) {
        adapter?.showPMs(pms)
    }
}
