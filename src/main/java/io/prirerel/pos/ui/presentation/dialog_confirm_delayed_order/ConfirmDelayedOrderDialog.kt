/*
 * Shows a dialog that asks how long cooking will take and reports the chosen delay, in
 * milliseconds, to its parent view. createInstance sets the parent, the ready-by time and an
 * optional title. initView then sets the title, fills the picker with the fixed options from
 * getTimingOptions and wires the buttons, while onStart limits the window width. The picker stores
 * each option's millisecond value as its string id, and the pick listener parses it back into
 * pickedDelayMillis, which the confirm button passes to onDelayPicked.
 */
package io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.getDateLine
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.singlepick.SinglePickContainerViewGroup

import java.util.LinkedList

class ConfirmDelayedOrderDialog : BaseDialog<ConfirmDelayedOrderView, ConfirmDelayedOrderPresenter>(),
        ConfirmDelayedOrderView {

    companion object {

        /**
         * parentView and the other fields are plain properties, not arguments, so they are lost if
         * the system recreates the dialog; a recreated one closes, as its parent shows it anew.
         */
        fun createInstance(
                parentView: ConfirmDelayedOrderParentView,
                orderHasToBeCookedTiming: Long,
                customTitle: String? = null
        ): ConfirmDelayedOrderDialog {
            val dialog = ConfirmDelayedOrderDialog()
            dialog.parentView = parentView
            dialog.orderHasToBeCookedTiming = orderHasToBeCookedTiming
            dialog.customTitle = customTitle
            return dialog
        }

        /**
         * Values are milliseconds paired with labels, so 90 * 60 * 1000 = 5,400,000 ms is labelled
         * 1.5 hours. The list order is the order passed to the picker.
         */
        fun getTimingOptions(context: Context): List<Pair<Long, String>> {
            val options = LinkedList<Pair<Long, String>>()
            options.add(Pair(0L, "0 ${context.getString(R.string.mins)}"))
            options.add(Pair(2 * 60 * 1000L, "2 ${context.getString(R.string.mins)}"))
            options.add(Pair(5 * 60 * 1000L, "5 ${context.getString(R.string.mins)}"))
            options.add(Pair(20 * 60 * 1000L, "20 ${context.getString(R.string.mins)}"))
            options.add(Pair(40 * 60 * 1000L, "40 ${context.getString(R.string.mins)}"))
            options.add(Pair(60 * 60 * 1000L, "1 ${context.getString(R.string.hours)}"))
            options.add(Pair(90 * 60 * 1000L, "1.5 ${context.getString(R.string.hours)}"))
            options.add(Pair(120 * 60 * 1000L, "2 ${context.getString(R.string.hours)}"))
            options.add(Pair(180 * 60 * 1000L, "3 ${context.getString(R.string.hours)}"))
            return options
        }

        /**
         * Returns the matching option's label, or else whole minutes by integer division. For
         * example, 600,000 ms gives 10 followed by the mins string, and 90,000 ms gives 1, because
         * the spare 30 seconds are dropped.
         */
        fun getTimingOptionTitle(context: Context, cookingTime: Long): String {
            return getTimingOptions(context).firstOrNull { it.first == cookingTime }?.second
                    ?: "${cookingTime / 1000 / 60} ${context.getString(R.string.mins)}"
        }
    }

    @InjectPresenter
    lateinit var presenter: ConfirmDelayedOrderPresenter
    var parentView: ConfirmDelayedOrderParentView? = null
    var orderHasToBeCookedTiming: Long = 0
    var customTitle: String? = null

    override fun findPresenter(): ConfirmDelayedOrderPresenter = presenter
    override fun getViewID(): Int = R.layout.dialog_confirmdelayedorder

    /**
     * Stays 0 until an option is picked, so confirming without a pick reports a delay of 0.
     */
    private var pickedDelayMillis: Long = 0

    override fun initView() {
        if (parentView == null) return dismiss()

        // Title priority is a non-empty customTitle first, then a positive
        // orderHasToBeCookedTiming formatted into the ready-by message, and otherwise the plain
        // prompt.
        if (!customTitle.isNullOrEmpty()) {
            requireView().findViewById<RobotoMediumTextView>(R.id.titleView).text = customTitle
        } else if (orderHasToBeCookedTiming > 0) {
            val orderHasToBeCookedTime = getDateLine(orderHasToBeCookedTiming)
            // If formatting throws, the exception is swallowed and the title is left unchanged.
            try {
                requireView().findViewById<RobotoMediumTextView>(R.id.titleView).text =
                        String.format(getString(R.string.this_order_has_to_be_ready_on_s_please_choose_how_much_time_do_you_need_to_cook_the_dishes), orderHasToBeCookedTime)
            } catch (e: Exception) {

            }
        } else {
            requireView().findViewById<RobotoMediumTextView>(R.id.titleView).text =
                    getString(R.string.please_choose_how_much_time_do_you_need_to_cook_the_dishes)
        }

        fillDelayOptions()

        requireView().findViewById<RobotoBoldTextView>(R.id.cancelView).setOnClickListener { dismiss() }

        // Confirm reports pickedDelayMillis before dismissing, while cancel above dismisses
        // without calling the parent.
        requireView().findViewById<RobotoBoldTextView>(R.id.confirmView).setOnClickListener {
            parentView?.onDelayPicked(pickedDelayMillis)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        validateWidth()
    }

    private fun validateWidth() {
        val maxWidth = resources.getDimensionPixelSize(R.dimen.dp350dp)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Width is the smaller of the dp350dp dimension and 90% of the screen width. A 1080 px
        // wide screen with a 1050 px dimension gives min(1050, 972) = 972.
        val newDialogWidth = Math.min(
            maxWidth,
            (displayMetrics.widthPixels * 0.90).toInt(),
        )
        dialog?.window?.setLayout(newDialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun fillDelayOptions() {
        // Each option becomes a PickableItem whose id is its millisecond value as a string, such
        // as "120000" for 2 mins.
        val items = getTimingOptions(requireContext()).map {
            getPickableItem(it.first, it.second)
        }

        requireView().findViewById<SinglePickContainerViewGroup>(R.id.timingViewGroup)
                .onItemPickListener = object : SinglePickContainerViewGroup.Companion.OnItemPickListener {
                    override fun onItemPicked(pickedId: String?) {
                        // Parses the id back to milliseconds, and a null id resets the pick to 0.
                        pickedDelayMillis = pickedId?.toLong() ?: 0L
                    }
                }

        requireView().findViewById<SinglePickContainerViewGroup>(R.id.timingViewGroup)
                .setPickableItems(items)
    }

    private fun getPickableItem(
            delayTime: Long,
            title: String
    ) = SinglePickContainerViewGroup.Companion.PickableItem(
            delayTime.toString(),
            title
    )

}
