/*
 * Shows the price breakdown of one order item in a dialog sized to the screen. The presenter
 * pushes preformatted strings through the view interface. The total is always written. Each
 * discount method makes its own title and value rows visible and fills them, so a row appears only
 * when the presenter calls its method.
 */
package io.prirerel.pos.ui.presentation.dialog_orderitem_price

import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView
import kotlin.math.min

class OrderItemPriceDialog : BaseDialog<OrderItemPriceView, OrderItemPricePresenter>(),
    OrderItemPriceView{

    @InjectPresenter
    lateinit var presenter: OrderItemPricePresenter

    override fun findPresenter(): OrderItemPricePresenter = presenter

    override fun getViewID(): Int = R.layout.dialog_orderitem_price

    override fun initView() {
    }

    override fun onStart() {
        super.onStart()
        // Sizing runs after super.onStart so that the dialog's window exists when its layout is
        // set; it is reapplied on every start.
        validateWidth()
    }

    /**
     * Caps the width at the fixed dimension or 90% of the screen width, whichever is smaller,
     * while the height wraps its content.
     */
    private fun validateWidth() {
        val definedWidth = resources.getDimensionPixelSize(R.dimen.dp350dp)

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val screenWidth = displayMetrics.widthPixels

        // Example: if the dimension resolves to 700 px on a 720 px wide screen, 90% gives 648, so
        // the dialog is 648 px wide.
        val dialogWidth = min(definedWidth, (screenWidth * 0.9).toInt())
        dialog?.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun showPrice(formattedPrice: String) {
        // requireView throws if the view is not created yet, so these calls must arrive after the
        // layout is inflated.
        requireView().findViewById<RobotoBoldTextView>(R.id.total).text = formattedPrice
    }

    override fun showLoyaltyDiscount(formattedDiscount: String) {
        requireView().findViewById<RobotoRegularTextView>(R.id.loyaltyTitle).visibility = View.VISIBLE
        requireView().findViewById<RobotoRegularTextView>(R.id.loyaltyValue).visibility = View.VISIBLE
        requireView().findViewById<RobotoRegularTextView>(R.id.loyaltyValue).text = formattedDiscount
    }

    override fun showPromoDiscount(formattedDiscount: String) {
        requireView().findViewById<RobotoRegularTextView>(R.id.promoTitle).visibility = View.VISIBLE
        requireView().findViewById<RobotoRegularTextView>(R.id.promoValue).visibility = View.VISIBLE
        requireView().findViewById<RobotoRegularTextView>(R.id.promoValue).text = formattedDiscount
    }

    override fun showVoucherDiscount(voucherName: String, formattedDiscount: String) {
        requireView().findViewById<RobotoRegularTextView>(R.id.voucherTitle).visibility = View.VISIBLE
        requireView().findViewById<RobotoRegularTextView>(R.id.voucherValue).visibility = View.VISIBLE

        // A blank name, which includes the empty string the presenter sends for a null name, falls
        // back to the generic voucher title resource.
        if(voucherName.isBlank()){
            requireView().findViewById<RobotoRegularTextView>(R.id.voucherTitle).setText(R.string.voucher)
        }
        else{
            requireView().findViewById<RobotoRegularTextView>(R.id.voucherTitle).text = voucherName
        }

        requireView().findViewById<RobotoRegularTextView>(R.id.voucherValue).text = formattedDiscount
    }
}
