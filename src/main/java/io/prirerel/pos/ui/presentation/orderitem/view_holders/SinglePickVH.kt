/*
 * Renders a single-choice order-item property as a flow of selectable buttons, one per option.
 * Binding stores the property and listener, refreshes the header and rebuilds the buttons, marking
 * each option whose quantity is 1 as selected. A click updates both the button selection states
 * and the option quantities on the shared property object, leaving at most one option chosen, then
 * passes the property to the listener.
 */
package io.prirerel.pos.ui.presentation.orderitem.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nex3z.flowlayout.FlowLayout
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemPropertyDB
import io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB
import io.prirerel.pos.ui.presentation.orderitem.adapters.OnItemClickListener
import io.prirerel.pos.ui.views.RobotoLightItalicTextView

class SinglePickVH(parent: ViewGroup) : PropertyVH(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.dialog_orderitem_option_singlepick, parent, false)
) {
    private var updatedListener: OnItemClickListener? = null
    private var orderItemPropertyDB: OrderItemPropertyDB? = null

    override fun showOrderItemProperty(
        orderItemPropertyDB: OrderItemPropertyDB,
        onItemClickListener: OnItemClickListener
    ) {
        this.orderItemPropertyDB = orderItemPropertyDB
        this.updatedListener = onItemClickListener

        itemView.findViewById<RobotoLightItalicTextView>(R.id.title).text =
            orderItemPropertyDB.orderItemPropertyName

        // Set on every bind, so a recycled holder does not keep the hint from a previous
        // compulsory property.
        itemView.findViewById<View>(R.id.titleMandatoryHint).visibility =
            if (orderItemPropertyDB.compulsory == true) View.VISIBLE else View.GONE

        // Clears buttons from an earlier bind so a recycled holder shows only this property's
        // options.
        itemView.findViewById<FlowLayout>(R.id.optionsViewGroup).removeAllViews()

        orderItemPropertyDB.orderItemPropertyOptions?.forEach {
            itemView.findViewById<FlowLayout>(R.id.optionsViewGroup).addView(
                getPickableSegmentedView(
                    it,
                    itemView.findViewById<FlowLayout>(R.id.optionsViewGroup)
                )
            )
        }
    }

    private fun getPickableSegmentedView(
        orderItemPropertyOptionDB: OrderItemPropertyOptionDB,
        parent: ViewGroup
    ): View {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.dialog_orderitem_option_singlepick_segmentedbutton,
                parent,
                false
            ) as TextView
        view.run {
            val text = orderItemPropertyOptionDB.orderItemPropertyOptionName

            // Free options show only their name; others append the formatted sell price in
            // parentheses.
            this.text = if (orderItemPropertyOptionDB.isFree())
                text
            else
                text + " (" + orderItemPropertyOptionDB.getFormattedSellPrice() + ")"

            setOnClickListener(getOnFlowItemClickListener(orderItemPropertyOptionDB))

            // Only a quantity of exactly 1 counts as selected; null or any other value leaves the
            // button unselected.
            isSelected = orderItemPropertyOptionDB.quantity?.let { it == 1 } ?: false
        }

        return view
    }

    private fun getOnFlowItemClickListener(orderItemPropertyOptionDB: OrderItemPropertyOptionDB): View.OnClickListener {
        return View.OnClickListener {
            // The state is read before the loop below clears it, so a click on an already selected
            // button turns it off rather than on.
            val isSelected = it.isSelected
            // Single choice: clear every option before selecting the clicked one
            for (i in 0 until itemView.findViewById<FlowLayout>(R.id.optionsViewGroup).childCount) {
                itemView.findViewById<FlowLayout>(R.id.optionsViewGroup).getChildAt(i).isSelected =
                    false
            }
            if (!isSelected) {
                it.isSelected = true
            }
            // Quantities follow the same rule as the buttons: with option A at 1 and B at 0,
            // clicking B gives A 0 and B 1, and clicking B again leaves both at 0.
            orderItemPropertyDB?.orderItemPropertyOptions?.forEach { option ->
                option.quantity = 0
            }
            if (!isSelected) {
                orderItemPropertyOptionDB.quantity = 1
            }
            updatedListener?.onPropertyUpdated(orderItemPropertyDB)
        }
    }
}
