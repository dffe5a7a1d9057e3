package io.prirerel.pos.ui.presentation.editable_order.view_holders

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.briraren.order.dto.calculation.OrderType

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.editable_order.adapters.OnOrderItemClickListener
import io.prirerel.pos.ui.presentation.order_edit.entities.OrderEdit
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

/**
 * Binds the order-info row of the editable order list. It has customer, order type and discounts
 * sections, and each is tinted to show whether it has a value. Each section passes taps to the
 * listener given to show.
 */
class OrderInfoVH(parentView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context)
        .inflate(R.layout.orderedit_info, parentView, false)
) {

    /**
     * Runs once when the holder is created, so the tablet background stays for the holder's whole
     * life. On other devices the inflated layout's background is left as is.
     */
    init {
        if (isTablet(itemView.context)) {
            itemView.setBackgroundResource(R.drawable.bg_orderinfo)
        }
    }

    /**
     * Called on every bind. The three sections are independent, so the call order only changes
     * which views are updated first.
     */
    fun show(orderEdit: OrderEdit, onOrderEditClickListener: OnOrderItemClickListener) {
        handleCustomer(orderEdit, onOrderEditClickListener)
        handleOrderType(orderEdit, onOrderEditClickListener)
        handleDiscounts(orderEdit, onOrderEditClickListener)
    }

    private fun handleDiscounts(
        orderEdit: OrderEdit,
        onOrderEditClickListener: OnOrderItemClickListener
    ) {

        // The click listener is set again on every bind, so a recycled holder always reports taps
        // to the most recently passed listener.
        itemView.findViewById<LinearLayout>(R.id.discountsView).setOnClickListener {
            onOrderEditClickListener.onDiscountsClicked()
        }

        // Both branches set the icon selection and the title colour. A recycled holder may still
        // show the highlighted state from an earlier order, so both must be reset.
        if (orderEdit.hasDiscounts) {
            itemView.findViewById<ImageView>(R.id.discountsImageView).isSelected = true
            itemView.findViewById<RobotoMediumTextView>(R.id.discountsTitleView)
                .setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorAccent
                    )
                )
        } else {
            itemView.findViewById<ImageView>(R.id.discountsImageView).isSelected = false
            itemView.findViewById<RobotoMediumTextView>(R.id.discountsTitleView)
                .setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.text_color
                    )
                )
        }
        // A null or blank title falls back to the generic discounts string. Otherwise the given
        // title replaces it, so the text is also reset on every bind.
        orderEdit.titleForDiscounts.apply {
            if (isNullOrBlank()) {
                itemView.findViewById<RobotoMediumTextView>(R.id.discountsTitleView)
                    .setText(R.string.discounts)
            } else {
                itemView.findViewById<RobotoMediumTextView>(R.id.discountsTitleView).text = this
            }
        }
    }

    private fun handleCustomer(
        orderEdit: OrderEdit,
        onOrderEditClickListener: OnOrderItemClickListener
    ) {
        // A blank name is treated the same as null: the icon is deselected and the default label
        // is shown. Any non-blank name is highlighted and shown exactly as given.
        orderEdit.customerName.apply {
            if (isNullOrBlank()) {
                itemView.findViewById<ImageView>(R.id.customerImageView).isSelected = false
                itemView.findViewById<RobotoRegularTextView>(R.id.customerTitleView)
                    .setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.text_color
                        )
                    )
                itemView.findViewById<RobotoRegularTextView>(R.id.customerTitleView).text =
                    itemView.context.getString(R.string.customer)
            } else {
                itemView.findViewById<ImageView>(R.id.customerImageView).isSelected = true
                itemView.findViewById<RobotoRegularTextView>(R.id.customerTitleView)
                    .setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorAccent
                        )
                    )
                itemView.findViewById<RobotoRegularTextView>(R.id.customerTitleView).text =
                    orderEdit.customerName
            }
        }
        itemView.findViewById<LinearLayout>(R.id.customerView).setOnClickListener {
            onOrderEditClickListener.onCustomerClicked()
        }
    }

    private fun handleOrderType(
        orderEdit: OrderEdit,
        onOrderEditClickListener: OnOrderItemClickListener
    ) {
        val orderTypeText = getOrderTypeText(orderEdit)
        // Longer labels get a smaller text size
        val textSizeRes = if (orderTypeText.length < 15) R.dimen.text_12dp else R.dimen.text_10dp
        itemView.findViewById<RobotoMediumTextView>(R.id.orderTypeTitleView).text = orderTypeText
        // getDimension returns the size already converted to pixels, so the unit must be
        // COMPLEX_UNIT_PX. For example, "Takeaway" has 8 characters and gets text_12dp, while a
        // 15-character label gets text_10dp.
        itemView.findViewById<RobotoMediumTextView>(R.id.orderTypeTitleView)
            .setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.context.resources.getDimension(textSizeRes)
            )

        itemView.findViewById<ImageView>(R.id.orderTypeIconView)
            .setImageResource(getOrderTypeIconRes(orderEdit))
        itemView.findViewById<LinearLayout>(R.id.orderTypeView).setOnClickListener {
            onOrderEditClickListener.onOrderTypeClicked()
        }
    }

    /**
     * Curbside is checked first, so the curbside flag wins over any order type. Every other type
     * that is not takeaway or dine-in gets the delivery icon, including null or unrecognised
     * names.
     */
    private fun getOrderTypeIconRes(orderEdit: OrderEdit): Int {
        return when {
            orderEdit.curbsideOrder -> R.drawable.ic_curbside
            orderEdit.orderType == OrderType.TAKEAWAY.name -> R.drawable.ic_takeaway
            orderEdit.orderType == OrderType.DINE_IN.name -> R.drawable.ic_dine_in
            else -> R.drawable.ic_delivery
        }
    }

    /**
     * Uses the same precedence as the icon. orderType is a string and is compared with the enum
     * constant names.
     */
    private fun getOrderTypeText(orderEdit: OrderEdit): String {
        return when {
            orderEdit.curbsideOrder -> itemView.context.getString(R.string.curbside)

            orderEdit.orderType == OrderType.TAKEAWAY.name -> itemView.context.getString(R.string.takeaway)

            orderEdit.orderType == OrderType.DINE_IN.name -> {
                val stringBuilder = StringBuilder()
                // Zone and table name are appended directly with nothing between them, and blank
                // parts are skipped. For example, zone "Patio" and table "4" give "Patio4".
                orderEdit.tableZone.apply {
                    if (!isNullOrBlank()) {
                        stringBuilder.append(this)
                    }
                }

                orderEdit.tableName.apply {
                    if (!isNullOrBlank()) {
                        stringBuilder.append(this)
                    }
                }
                // With neither a zone nor a table, a dine-in order falls back to the eat-in
                // string.
                if (stringBuilder.isEmpty()) {
                    itemView.context.getString(R.string.eat_in)
                } else {
                    stringBuilder.toString()
                }
            }

            // Any other type shows its raw orderType text, or empty text when it is null. Its icon
            // is still the delivery one.
            orderEdit.orderType == OrderType.DELIVERY.name -> itemView.context.getString(R.string.delivery)

            else -> orderEdit.orderType.orEmpty()
        }
    }

}
