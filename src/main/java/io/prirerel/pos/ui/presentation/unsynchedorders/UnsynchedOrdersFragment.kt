/*
 * Shows locally stored orders that are not yet synced and passes user actions to its presenter.
 * The presenter controls the screen through the view callbacks: the order list, the progress
 * dialog, the sync button and the all-synced notice. Row events go from the adapter straight to
 * the presenter, and the sync button calls onSyncPressed. Opening an order is handed to a host
 * through parentView, or else starts a detail activity. Any activity result makes the presenter
 * reload the list.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.unsynchedorders.adapters.LocalOrdersAdapter
import io.prirerel.pos.ui.presentation.unsynchedorders.adapters.OnLocalOrdersAdapterEventsListener
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder
import io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed.UnsyncedDetailedActivity
import io.prirerel.pos.ui.views.RobotoBoldTextView

class UnsynchedOrdersFragment : BaseFragment<UnsynchedOrdersView, UnsynchedOrdersPresenter>(),
                                UnsynchedOrdersView {
    
    /**
     * The ordinal of DETAILED_PAGE, 0, is the request code for the detail activity.
     */
    private enum class RequestCodes {
        DETAILED_PAGE
    }
    
    @InjectPresenter
    lateinit var presenter: UnsynchedOrdersPresenter
    
    private var adapter: LocalOrdersAdapter? = null
    private var progressbarDialog: ProgressDialog? = null
    
    /**
     * When set, this host opens order details instead of the fragment starting an activity.
     */
    var parentView: LocalOrdersParentView? = null
    
    override fun findPresenter(): UnsynchedOrdersPresenter {
        return presenter
    }
    
    /**
     * Returns this so the call can be chained onto a newly created fragment.
     */
    fun addParentView(parentView: LocalOrdersParentView?):UnsynchedOrdersFragment{
        this.parentView = parentView
        return this
    }
    
    override fun initView() {
        // The presenter must also implement the adapter's listener, or this cast throws.
        adapter = LocalOrdersAdapter(presenter as OnLocalOrdersAdapterEventsListener)
        val ordersRecyclerView = requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView)
        ordersRecyclerView.adapter = adapter
        ordersRecyclerView.layoutManager = LinearLayoutManager(activity)

        val syncButton = requireView().findViewById<RobotoBoldTextView>(R.id.syncView)
        syncButton.setOnClickListener{
            presenter.onSyncPressed()
        }
    }

    override fun showOrders(orders: List<UnsyncedOrder>) {
        // Does nothing if the adapter is still null because initView has not run yet.
        adapter?.setData(orders)
    }

    override fun openDetailedPage() {
        if(parentView == null) {
            val intent = Intent(activity, UnsyncedDetailedActivity::class.java)
            startActivityForResult(intent, RequestCodes.DETAILED_PAGE.ordinal)
        }else{
            parentView?.openDetailedUnsynchedOrder()
        }
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        // Any open dialog is dismissed first, so repeated calls never stack two dialogs, and
        // passing false only hides it.
        progressbarDialog?.dismiss()
        if(visible){
            progressbarDialog = ProgressDialog()
            progressbarDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun setSyncButtonVisibility(visible: Boolean) {
        // The view is looked up on every call, and requireView throws if the fragment's view does
        // not exist yet.
        val syncButton = requireView().findViewById<RobotoBoldTextView>(R.id.syncView)
        syncButton.visibility = if(visible) View.VISIBLE else View.GONE
    }

    override fun setAllOrdersSynchedVisibility(visible: Boolean) {
        val allOrdersSynchedLayout = requireView().findViewById<LinearLayout>(R.id.allorderssynchedView)
        allOrdersSynchedLayout.visibility = if(visible) View.VISIBLE else View.GONE
    }

    /**
     * requestCode, resultCode and data are ignored, so any returning result, including a cancel,
     * reloads the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onOrderListUpdateRequred()
    }

    override fun getViewID(): Int {
        return R.layout.fragment_unsynchedorders
    }
}
