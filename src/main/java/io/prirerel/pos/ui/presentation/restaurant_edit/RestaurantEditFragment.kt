/*
 * Drives a screen for editing a merchant's name, tax and service-fee percentages, currency,
 * rounding mode and value, payment methods and a day-close switch. showMerchant stores the
 * MerchantDto and fills the views from it. The percentage callbacks and the switch listener then
 * write straight back into that same object. Clicks hand the object to the presenter, which
 * answers through view methods such as showRoundingOptions or showCurrenciesListPicker. On close,
 * getCurrentMerchantDto copies the typed name and percentages into the stored object before it
 * goes to onCloseViewClicked.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit

import android.app.Activity
import android.content.Intent
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briraren.enumerated.OrtyRoundingMode
import com.briraren.mpos.dto.merchant.MerchantDto
import io.prirerel.pos.R
import io.prirerel.pos.ui.isFloat
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.PaymentMethodsActivity
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.android.synthetic.main.fragment_restaurantedit.*
import kotlinx.android.synthetic.main.fragment_restaurantedit_pm.view.bubbleSelectorView
import saldo.ui_utils.extensions.setOnSafeClickListener

class RestaurantEditFragment : BaseFragment<RestaurantEditView, RestaurantEditPresenter>(), RestaurantEditView {

    @InjectPresenter
    lateinit var presenter: RestaurantEditPresenter

    override fun getViewID(): Int = R.layout.fragment_restaurantedit

    override fun findPresenter(): RestaurantEditPresenter = presenter

    /**
     * Stays null until showMerchant runs. Rounding and payment-method chips exist only after that
     * call, so their click handlers can use `!!` on it.
     */
    private var merchantDto: MerchantDto? = null

    /**
     * Holds the one open picker, so each picker method dismisses the previous dialog before
     * showing its own.
     */
    private var optionsDialog: MaterialDialog? = null

    override fun initView() {
        setupStyles()

        // Each change is converted at once from a percent to a fraction string and written into
        // the merchant; nothing is stored while no merchant is loaded.
        taxView.percentageView.setCallbacks({
            merchantDto?.turnoverTax = validatePercentValues("$it")
        },{})
        tipsView.percentageView.setCallbacks({
            merchantDto?.serviceFee = validatePercentValues("$it")
        },{})

        backArrowView.setOnSafeClickListener {

            // With no merchant loaded there is nothing to save, so the screen closes without going
            // through the presenter.
            if (merchantDto == null) {
                closeView()
            } else {
                val merchantDto = getCurrentMerchantDto()
                findPresenter().onCloseViewClicked(merchantDto)
            }

        }

        addPaymentMethod.setOnSafeClickListener {
            findPresenter().onAddPaymentMethodClicked()
        }

        currencyView.setOnSafeClickListener {
            findPresenter().onCurrencyClicked()
        }

        roundingView.setOnSafeClickListener {
            findPresenter().onRoundingClicked()
        }
    }

    /**
     * Only on tablets, narrows the content to 30% of the display width; for example, 2000 px
     * becomes 600 px.
     */
    private fun setupStyles() {
        val ctx = requireContext()
        if (!ctx.isTablet())
            return

        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val preferredWidth = (width * 0.3f).toInt()

        baseContentView.layoutParams.width = preferredWidth
    }

    override fun showMerchant(merchantDto: MerchantDto) {

        this.merchantDto = merchantDto

        taxView.percentageView.setPercentage(validatePercentValueForUI(merchantDto.turnoverTax))
        tipsView.percentageView.setPercentage(validatePercentValueForUI(merchantDto.serviceFee))
        restaurantName.setText(merchantDto.name)

        currencyView.setValue(merchantDto.currency)

        handlePaymentMethods(merchantDto)
        handleRounding(merchantDto)
        // A missing configuration shows the switch as off. Toggling writes into the same object
        // that was stored in the field.
        closeDayWithoutHandoverView.setCheckedSwitch(merchantDto.merchantConfiguration?.onlyDayReport ?: false)
        closeDayWithoutHandoverView.setOnCheckedChangeListener { _, isChecked ->
            merchantDto.merchantConfiguration?.onlyDayReport = isChecked
        }

    }

    /**
     * The label always shows the mode. Round-to chips appear only when the mode is not
     * NO_ROUNDING, and a chip is selected when its value equals the stored roundingValue. The
     * group is cleared first, so showing a merchant again rebuilds the chips instead of adding
     * duplicates.
     */
    private fun handleRounding(merchantDto: MerchantDto) {
        val merchantConfiguration = merchantDto.merchantConfiguration
        roundingView.setValue(getRoundingTitleRes(merchantConfiguration.roundingMode))
        roundingToViewGroup.removeAllViews()
        if (OrtyRoundingMode.NO_ROUNDING.name == merchantConfiguration.roundingMode)
            return

        val currRoundingValue = merchantConfiguration.roundingValue
        val values = roundingValues()

        values.forEach {
            val roundToView = getRoundToView(it.first, it.second, (currRoundingValue == it.first))
            roundingToViewGroup.addView(roundToView)
        }
    }

    /**
     * Each pair holds the round-to value passed to the presenter and its chip label, in display
     * order. The value 100 is labelled "integer".
     */
    private fun roundingValues(): List<Pair<Int, String>> = listOf(
            Pair(100, "integer"),
            Pair(5, "5 cents"),
            Pair(25, "25 cents"),
            Pair(50, "50 cents")
    )

    private fun handlePaymentMethods(merchantDto: MerchantDto) {

        // The group is cleared first, so repeated showMerchant calls do not stack duplicate chips.
        paymentMethodsViewGroup.removeAllViews()

        merchantDto.paymentMethods?.forEach {
            paymentMethodsViewGroup.addView(getPaymentMethodView(it.name))
        }
    }

    private fun getPaymentMethodView(title: String): View {

        val inflatedView: View = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_restaurantedit_pm, paymentMethodsViewGroup, false)
        inflatedView.bubbleSelectorView.setTitle(title)
        // Payment-method chips always start unselected. A click sends the method name and the
        // stored merchant to the presenter.
        inflatedView.bubbleSelectorView.isSelected = false
        inflatedView.bubbleSelectorView.setOnSafeClickListener {
            findPresenter().onPaymentMethodClicked(title, merchantDto!!)
        }

        return inflatedView
    }

    private fun getRoundToView(value: Int, title: String, picked: Boolean): View {

        val inflatedView: View = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_restaurantedit_roundto, roundingToViewGroup, false)
        inflatedView.bubbleSelectorView.setTitle(title)
        inflatedView.bubbleSelectorView.isSelected = picked
        inflatedView.bubbleSelectorView.setOnSafeClickListener {
            findPresenter().onRoundToPicked(value, merchantDto!!)
        }

        return inflatedView
    }

    /**
     * A null or unknown mode name falls through to the "no rounding" string. The same mapping
     * supplies both the row label and the dialog items.
     */
    private fun getRoundingTitleRes(rounding: String?): Int =
            when (rounding) {
                OrtyRoundingMode.ROUND_ANYWHERE.name -> R.string.rounding_anywhere
                OrtyRoundingMode.ROUND_UP.name -> R.string.rounding_up
                OrtyRoundingMode.ROUND_DOWN.name -> R.string.rounding_down
                else -> R.string.rounding_no
            }

    private fun getCurrentMerchantDto(): MerchantDto {

        merchantDto?.let {
            it.name = restaurantName.text.toString()
        }

        // A stored percentage is replaced only when the field text parses as a float. Otherwise
        // the value from the callbacks or from showMerchant is kept.
        val taxLocalValue = taxView.percentageView.text

        if (taxLocalValue != null) {
            val tax = taxLocalValue.toString()
            Log.d("percentTestlogs", "tax: $tax")
            if (tax.isFloat())
                merchantDto?.turnoverTax = validatePercentValues(tax)
        }

        val feeLocalValue = tipsView.percentageView.text

        if (feeLocalValue != null) {
            val fee = feeLocalValue.toString()
            Log.d("percentTestlogs", "tips: $fee")
            if (fee.isFloat())
                merchantDto?.serviceFee = validatePercentValues(fee)
        }

        // Throws if no merchant has been shown yet; callers check for null first.
        return merchantDto!!
    }

    /**
     * Converts a percent typed by the user into a fraction, rounded half-up to four decimals so a
     * percent's two decimals stay, e.g. "7.5" becomes "0.0750" and "19" becomes "0.1900". A
     * non-numeric string makes the BigDecimal constructor throw NumberFormatException.
     */
    private fun validatePercentValues(entered: String): String {
        val bd = BigDecimal(entered).divide(BigDecimal("100"), 4, RoundingMode.HALF_UP)
        return bd.toString()
    }

    /**
     * Reverses validatePercentValues for display: a fraction becomes a percent with two decimals,
     * so "0.0750" becomes 7.50 and is shown as the double 7.5. A null or non-float value shows as
     * 0.0.
     */
    private fun validatePercentValueForUI(value: String?): Double {

        return if (value == null || !value.isFloat()) {
            0.00
        } else
            BigDecimal(value).multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    override fun showPaymentsMethodsView() {
        val intent = Intent(activity, PaymentMethodsActivity::class.java)
        startActivityForResult(intent, 0)
    }

    /**
     * Every result, whatever its request or result code, makes the presenter refresh payment
     * methods, including when the user cancels PaymentMethodsActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findPresenter().onPaymentsUpdated()
    }

    /**
     * Lets the host activity's back press follow the same path as the back arrow.
     */
    fun onBackPressedInsideActivity() {
        if (merchantDto == null) {
            closeView()
            return
        }
        findPresenter().onCloseViewClicked(getCurrentMerchantDto())
    }

    override fun showRoundingOptions() {

        optionsDialog?.run {
            this@run.dismiss()
        }

        // The items are built in this list's order, so the index the dialog returns selects the
        // matching mode.
        val roundingList = listOf(OrtyRoundingMode.NO_ROUNDING, OrtyRoundingMode.ROUND_ANYWHERE, OrtyRoundingMode.ROUND_UP, OrtyRoundingMode.ROUND_DOWN)
        val items = roundingList
                .mapTo(arrayListOf()) { getString(getRoundingTitleRes(it.name)) }

        val dialog = MaterialDialog(activity as Activity)
        dialog.title(R.string.rounding)
        // A pick made while no merchant is loaded is ignored.
        dialog.listItems(items = items) { _, index, _ ->

            merchantDto?.let {
                findPresenter().onRoundingPicked(roundingList[index], it)
            }
        }
        dialog.show()

        optionsDialog = dialog
    }

    override fun showCurrenciesListPicker(currencies: List<String>) {

        optionsDialog?.run {
            this@run.dismiss()
        }

        val dialog = MaterialDialog(activity as Activity)

        dialog.title(R.string.currency)
        // The index refers directly into the currencies list the presenter supplied. The pick is
        // ignored when no merchant is loaded.
        dialog.listItems(items = currencies) { _, index, _ ->

            if (merchantDto != null)
                findPresenter().onCurrencyPicked(currencies[index], merchantDto!!)
        }
        dialog.show()

        optionsDialog = dialog
    }

}
