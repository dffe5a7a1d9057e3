/*
 * Shows one order's details and hands every user action to the presenter, which calls the view
 * methods here to render data, toggle buttons and open dialogs. The refund, void, options,
 * payment-method and tips dialogs each report back to the presenter. The payment-method and tips
 * dialogs form a chain, because the picked method is captured into the tips amount callback.
 * Closing goes to parentView when a host set one; otherwise the hosting activity finishes with a
 * result. Each widget is looked up through requireView on every access, so these methods only work
 * while the fragment's view exists.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_quantity.QuantityDialog
import io.prirerel.pos.ui.presentation.dialog_quantity.QuantityParentView
import io.prirerel.pos.ui.presentation.order_history.OrderHistoryFragment
import io.prirerel.pos.ui.presentation.order_history.order_detailed.adapters.OrderDetailedAdapter
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundDialog
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundView
import io.prirerel.pos.ui.presentation.payment_method.PaymentMethodDialog
import io.prirerel.pos.ui.presentation.payment_method.PaymentMethodPickParentView
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView

class OrderDetailedFragment : BaseFragment<OrderDetailedView, OrderDetailedPresenter>(), OrderDetailedView {

    @InjectPresenter
    lateinit var presenter: OrderDetailedPresenter
    /**
     * Created in initView with the presenter as its callback target; a showOrder call before that
     * leaves it null and is skipped silently.
     */
    private var adapter: OrderDetailedAdapter? = null
    /**
     * When set, closing is delegated to this host instead of finishing the activity, and
     * openDraftOrder does nothing.
     */
    var parentView: OrderDetailedParentView? = null

    /**
     * Key names used as extras in the activity result; OPEN_NEW_ORDER is sent as the string
     * "true".
     */
    enum class ResultDataKey {
        OPEN_NEW_ORDER
    }

    /**
     * Dialogs are kept so that a repeated request dismisses the previous instance before a new one
     * is shown.
     */
    private var optionsDialog: MaterialDialog? = null
    private var paymentPickerDialog: PaymentMethodDialog? = null
    private var tipsAmountDialog: QuantityDialog? = null

    override fun findPresenter() = presenter

    override fun initView() {
        adapter = OrderDetailedAdapter(presenter)
        requireView().findViewById<RecyclerView>(R.id.orderItemsRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.orderItemsRecyclerView).layoutManager =
            LinearLayoutManager(activity)

        // On tablets the back arrow is INVISIBLE, so it still takes its layout space; elsewhere it
        // is shown.
        requireView().findViewById<ImageView>(R.id.backView).visibility =
            if (activity.isTablet()) View.INVISIBLE
            else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.backView).setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<RobotoBoldTextView>(R.id.deleteOrderView).setOnClickListener {
            presenter.onDeleteClicked()
        }

        requireView().findViewById<RobotoBoldTextView>(R.id.orderPrintButton).setOnClickListener {
            presenter.onPrintClicked()
        }

        requireView().findViewById<RobotoBoldTextView>(R.id.orderRefundButton).setOnClickListener {
            presenter.onRefundClicked()
        }

        requireView().findViewById<ImageView>(R.id.optionsView).setOnClickListener {
            presenter.onOptionsClicked()
        }

        // The extra is read only when present, and the value is a nullable Boolean, so a missing
        // extra or activity counts as not refunded; only an explicit true hides refund and void.
        val isOrderRefunded =
            if (activity?.intent?.hasExtra(OrderHistoryFragment.Extra.STATUS_REFUNDED.name) == true)
                activity?.intent?.getBooleanExtra(
                    OrderHistoryFragment.Extra.STATUS_REFUNDED.name,
                    false
                )
            else false

        // This hides the buttons only at setup; later calls to setRefundButtonVisibility or
        // setVoidButtonVisibility can show them again.
        if (isOrderRefunded == true) {
                requireView().findViewById<RobotoBoldTextView>(R.id.orderRefundButton).visibility = View.GONE
                requireView().findViewById<RobotoBoldTextView>(R.id.deleteOrderView).visibility = View.GONE
            }
    }

    override fun showOrder(order: Order, mergedItems: List<OrderItemDB>, table: TableDB?) {
        adapter?.setData(order, mergedItems, table)
        // The title is the localized order string plus " #" and the UI identifier, e.g. "Order
        // #42" for identifier 42 when that string is "Order".
        setOrderUid(order.getUIIdentifier())
    }

    private fun setOrderUid(uid: String) {
        requireView().findViewById<RobotoMediumTextView>(R.id.titleView).text =
            getString(R.string.order) + " #$uid"
    }

    /**
     * Cancel needs no action; only success is reported, so the presenter can react to the
     * completed refund.
     */
    override fun showRefundOrderDialog(order: Order) {
        OrderRefundDialog(order, OrderRefundView.ActionType.REFUND).apply {
            listener = object : OrderRefundDialog.OnDialogResultListener {
                override fun onSuccess() {
                    this@OrderDetailedFragment.presenter.onRefundSuccess()
                }

                override fun onCancel() {

                }
            }
        }.show(childFragmentManager, OrderRefundView.ActionType.REFUND.name)
    }

    override fun showVoidOrderDialog(order: Order) {
        OrderRefundDialog(order, OrderRefundView.ActionType.VOID).apply {
            listener = object : OrderRefundDialog.OnDialogResultListener {
                override fun onSuccess() {
                    this@OrderDetailedFragment.presenter.onVoidSuccess()
                }

                override fun onCancel() {

                }
            }
        }.show(childFragmentManager, OrderRefundView.ActionType.VOID.name)
    }

    /**
     * A set parentView gets only the result flag and the data is dropped; with no parentView the
     * activity finishes with both the flag and the data.
     */
    override fun closeViewWithResult(result: Boolean, data: HashMap<String, String>?) {
        parentView?.onCloseDetailedOrderWithResult(result) ?: closeActivityWithResult(
            result,
            data
        )
    }

    private fun closeActivityWithResult(result: Boolean, data: HashMap<String, String>?) {
        // Success with no data gives RESULT_OK alone, success with data copies each entry into an
        // intent extra (OPEN_NEW_ORDER to "true"), and failure gives RESULT_CANCELED; the activity
        // finishes in every case.
        if (result && data.isNullOrEmpty()) {
            activity?.setResult(AppCompatActivity.RESULT_OK)
        } else if (result) {
           val intent = Intent().apply {
               data?.forEach {
                   putExtra(it.key, it.value)
               }
           }
            activity?.setResult(AppCompatActivity.RESULT_OK, intent)
        } else {
            activity?.setResult(AppCompatActivity.RESULT_CANCELED)
        }
        activity?.finish()
    }

    /**
     * The progress bar and the top divider alternate, so exactly one of them is visible.
     */
    override fun setProgressbarVisibility(visible: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.detailedOrderProgressbarView).visibility =
            if (visible) View.VISIBLE else View.GONE

        requireView().findViewById<View>(R.id.topDividerView).visibility =
            if (visible) View.GONE else View.VISIBLE
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; any exception, such as no app
     * handling the intent, becomes an error toast.
     */
    override fun openCallView(phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)
        } catch (e: Exception) {
            showErrorToast(e.message)
        }
    }

    override fun setRefundButtonVisibility(visible: Boolean) {
        requireView().findViewById<RobotoBoldTextView>(R.id.orderRefundButton).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun setVoidButtonVisibility(visible: Boolean) {
        requireView().findViewById<RobotoBoldTextView>(R.id.deleteOrderView).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Any open options dialog is dismissed first, so only one stays on screen.
     */
    override fun showOptionsDialog() {
        optionsDialog?.dismiss()

        val options = listOf(
            getString(R.string.add_tips),
            getString(R.string.create_same_order)
        )
        optionsDialog = MaterialDialog(requireActivity())
            .show {
                title(R.string.order_options)
                listItems(items = options) { _, index, _ ->
                    when (index) {
                        0 -> {
                            presenter.onAddTipsClicked()
                        }
                        1 -> {
                            presenter.onCreateSameOrderClicked()
                        }
                    }
                }
            }
    }

    override fun showPaymentMethodDialog() {
        paymentPickerDialog?.dismiss()

        // The picked method goes to the presenter first, and then the dialog dismisses itself.
        paymentPickerDialog = PaymentMethodDialog().apply {
            parentView = object : PaymentMethodPickParentView {
                override fun onPaymentPicked(paymentMethod: String) {
                    this@OrderDetailedFragment.presenter.onPaymentMethodForTipsPicked(paymentMethod)
                    paymentPickerDialog?.dismiss()
                }
            }
        }

        paymentPickerDialog?.show(
            childFragmentManager,
            PaymentMethodPickParentView::class.java.name
        )
    }

    override fun showTipsAmountDialog(pickedPaymentMethod: String) {
        tipsAmountDialog?.dismiss()
        // Amount entry starts at "0.00"; the payment method picked earlier is captured so the
        // presenter receives it together with the amount.
        tipsAmountDialog = QuantityDialog.createInstance("0.00", object : QuantityParentView {
            override fun onQuantityEntered(quantity: String) {
                presenter.onTipsAmountEntered(pickedPaymentMethod, quantity)
            }
        })

        tipsAmountDialog?.show(
            childFragmentManager,
            QuantityDialog::class.java.name
        )
    }

    /**
     * Acts only when there is no parentView: it finishes the activity with OK and OPEN_NEW_ORDER
     * set to "true" so the caller can open a new order; with a parentView nothing happens.
     */
    override fun openDraftOrder() {
        if (parentView == null) {
            closeActivityWithResult(
                true,
                HashMap<String, String>().apply {
                    put(ResultDataKey.OPEN_NEW_ORDER.name, true.toString())
                }
            )
        }
    }

    /**
     * This layout must contain every widget id looked up above.
     */
    override fun getViewID(): Int {
        return R.layout.fragment_orderdetailed
    }
}
