/*
 * Detail screen for one unsynced order. It lists the order's items and shows any sync error. Back,
 * delete and sync taps go to UnsyncedDetailedPresenter, which drives the screen through the
 * UnsyncedDetailedView methods. Deleting goes through a PIN dialog, and a correct PIN calls
 * presenter.onDeletionConfirmed. Closing goes to parentView when one is set and to BaseFragment
 * otherwise.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_pin_check.PinCheckDialog
import io.prirerel.pos.ui.presentation.dialog_pin_check.PinCheckParentView
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.order_history.order_detailed.adapters.OrderDetailedAdapter
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class UnsyncedDetailedFragment : BaseFragment<UnsyncedDetailedView, UnsyncedDetailedPresenter>(), UnsyncedDetailedView {

    /**
     * When non-null, closeView delegates to this instead of the base fragment's own close.
     */
    var parentView: UnsyncedDetailedParentView? = null

    private var adapter: OrderDetailedAdapter? = null

    private var progressDialog: ProgressDialog? = null

    private var pinCheckDialog: PinCheckDialog? = null

    @InjectPresenter
    lateinit var presenter: UnsyncedDetailedPresenter

    override fun getViewID(): Int {
        return R.layout.fragment_unsyncedorder_detailed
    }

    override fun findPresenter(): UnsyncedDetailedPresenter {
        return presenter
    }

    override fun initView() {
        // The back arrow is hidden when isTablet(activity) is true and shown otherwise, but its
        // click listener is attached either way.
        view!!.findViewById<ImageView>(R.id.backView).visibility = if (isTablet(activity)) View.GONE else View.VISIBLE
        view!!.findViewById<ImageView>(R.id.backView).setOnClickListener { presenter.onBackPressed() }
        view!!.findViewById<RobotoBoldTextView>(R.id.deleteOrderView).setOnClickListener { presenter.onDeleteClicked() }
        view!!.findViewById<RobotoBoldTextView>(R.id.syncView).setOnClickListener { presenter.onSyncClicked() }

        // The adapter starts with null and gets its content only through showOrder.
        adapter = OrderDetailedAdapter(null)
        view!!.findViewById<RecyclerView>(R.id.orderItemsRecyclerView).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.orderItemsRecyclerView).layoutManager = LinearLayoutManager(activity)
    }

    override fun closeView() {
        if (parentView == null) {
            super.closeView()
        } else {
            parentView?.closeView()
        }
    }

    /**
     * The old dialog is always dismissed first, even when the field is null, by finding it through
     * the fragment tag, for example one re-attached after recreation. A new dialog is shown only
     * for true, so repeated true calls replace the dialog rather than stack them.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(UnsyncedDetailedFragment::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, UnsyncedDetailedFragment::class.java.name)
        }
    }

    override fun hideSyncError() {
        view!!.findViewById<RobotoRegularTextView>(R.id.errorContentView).visibility = View.GONE
    }

    override fun showSyncError(error: String) {
        view!!.findViewById<RobotoRegularTextView>(R.id.errorContentView).text = error
        view!!.findViewById<RobotoRegularTextView>(R.id.errorContentView).visibility = View.VISIBLE
    }

    /**
     * The title comes from order.uid, while the listed items come from mergedOrderItems rather
     * than from the order itself.
     */
    override fun showOrder(order: UnsyncedOrder, mergedOrderItems: List<OrderItemDB>) {
        showUid(order.uid)
        adapter?.setData(order, mergedOrderItems, null)
    }

    private fun showUid(uid: String?) {
        // A null uid is concatenated as the text null, which gives a title ending in #null.
        this.view!!.findViewById<RobotoMediumTextView>(R.id.titleView).text = getString(R.string.order) +
                " #" + uid
    }

    override fun showPinCheckView() {
        // Any open PIN dialog is dismissed first, so at most one is shown. The only callback
        // supplied is for a correct PIN, which confirms the deletion.
        pinCheckDialog?.dismiss()
        pinCheckDialog = PinCheckDialog.createInstace(getString(R.string.enter_pin_to_delete_unsynced_order),
            object : PinCheckParentView {
                override fun onCorrectPinEntered() {
                    presenter.onDeletionConfirmed()
                }
            })
        pinCheckDialog?.show(childFragmentManager, PinCheckDialog::class.java.name)
    }
}
