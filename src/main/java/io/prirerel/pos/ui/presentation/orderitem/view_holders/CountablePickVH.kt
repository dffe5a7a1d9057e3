/*
 * Renders one countable order-item property as a header followed by one row per option, each with
 * a price label, a count and minus and plus buttons. Binding stores the property and listener in
 * fields, refreshes the header, then rebuilds the option rows under it. The buttons change the
 * option's quantity in place on the shared OrderItemPropertyDB object, update that row's count
 * text, and pass the whole property to the listener.
 */
package io.prirerel.pos.ui.presentation.orderitem.view_holders

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemPropertyDB
import io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB
import io.prirerel.pos.ui.presentation.orderitem.adapters.OnItemClickListener
import io.prirerel.pos.ui.views.RobotoRegularTextView

class CountablePickVH(private val parent: ViewGroup) : PropertyVH(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.dialog_orderitem_option_countable, parent, false)
) {
    /**
     * Kept from the latest bind so the row click handlers report to the current listener and
     * property.
     */
    private var updateListener: OnItemClickListener? = null
    private var orderItemPropertyDB: OrderItemPropertyDB? = null

    override fun showOrderItemProperty(
        orderItemPropertyDB: OrderItemPropertyDB,
        onItemClickListener: OnItemClickListener
    ) {
        this.orderItemPropertyDB = orderItemPropertyDB
        this.updateListener = onItemClickListener

        itemView.findViewById<TextView>(R.id.title).text =
            orderItemPropertyDB.orderItemPropertyName

        // Set on every bind, so a recycled holder does not keep the hint from an earlier
        // compulsory property.
        itemView.findViewById<View>(R.id.titleMandatoryHint).visibility =
            if (orderItemPropertyDB.compulsory == true) View.VISIBLE else View.GONE

        itemView.run {

            // Stretches the holder to the parent's current width.
            layoutParams.width = this@CountablePickVH.parent.width

            // Assumes the inflated layout root is a ViewGroup whose first child is the header and
            // whose later children are option rows.
            val root = this as ViewGroup

            // Keep the header view, drop previously added option rows
            if (root.childCount > 1) {
                // With four children, removeViews(1, 3) leaves only the header, so rows are not
                // duplicated across binds.
                root.removeViews(1, root.childCount - 1)
            }

            orderItemPropertyDB.orderItemPropertyOptions?.forEach {
                root.addView(getCountableItem(it, root))
            }
        }
    }

    private fun getCountableItem(
        propertyOptionDB: OrderItemPropertyOptionDB,
        parent: ViewGroup
    ): View {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.dialog_orderitem_option_countable_item,
            parent,
            false
        )
        // Html.fromHtml is used so the formatted sell price after the option name shows in bold.
        view.findViewById<RobotoRegularTextView>(R.id.title).text =
            Html.fromHtml(
                propertyOptionDB.orderItemPropertyOptionName + " - <b>" +
                        propertyOptionDB.getFormattedSellPrice() + "</b>"
            )
        view.findViewById<RobotoRegularTextView>(R.id.itemCount).run {
            text = propertyOptionDB.quantity?.toString()
        }

        view.findViewById<ImageView>(R.id.removeView).run {
            setOnClickListener {
                handleOnRemoveClick(propertyOptionDB, view)
            }
        }
        view.findViewById<ImageView>(R.id.addView).run {
            setOnClickListener {
                handleOnAddClick(propertyOptionDB, view)
            }
        }

        return view
    }

    private fun handleOnRemoveClick(propertyOptionDB: OrderItemPropertyOptionDB?, view: View) {
        // A null quantity counts as zero, so the count never goes below zero: 2 becomes 1, while 0
        // or null changes nothing and the listener is not called.
        val countState = propertyOptionDB?.quantity ?: 0
        if (countState > 0) {
            propertyOptionDB?.quantity = propertyOptionDB?.quantity?.minus(1)
            view.findViewById<RobotoRegularTextView>(R.id.itemCount).run {
                text = propertyOptionDB?.quantity?.toString()
            }
            updateListener?.onPropertyUpdated(orderItemPropertyDB)
        }
    }

    private fun handleOnAddClick(propertyOptionDB: OrderItemPropertyOptionDB?, view: View) {
        propertyOptionDB?.run {
            // No upper limit is checked, so a quantity of 3 simply becomes 4.
            quantity = quantity?.plus(1)
        }
        view.findViewById<RobotoRegularTextView>(R.id.itemCount).run {
            text = propertyOptionDB?.quantity?.toString()
        }
        updateListener?.onPropertyUpdated(orderItemPropertyDB)
    }
}
