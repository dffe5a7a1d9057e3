/*
 * Binds one order line into a recycled list row. showOrderItem sets the row's background by
 * position, the quantity counter, name, price, extras summary, excise-scan block and add/remove
 * buttons. It connects each tappable part to the optional OnOrderItemClickListener. Enabled and
 * visible states come from the editable flag combined with the item's promotion, gift, table and
 * weight flags. Because holders are reused, conditional parts are switched both on and off on
 * every bind.
 */
package io.prirerel.pos.ui.presentation.editable_order.view_holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.editable_order.adapters.OnOrderItemClickListener
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView
import java.math.BigDecimal

class OrderItemVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_editable_order_item, parent, false)) {

    /**
     * The divider colour depends only on the device type, so it is set once per holder at creation
     * rather than on every bind.
     */
    init {
        handleDividerColor(parent.context)
    }

    /**
     * Switches the counter to white text on a blue background and returns this holder for chaining
     * after construction. showOrderItem never resets these two, so the style stays for the
     * holder's whole life.
     */
    fun useColorAccentForCounterBackground(): OrderItemVH {
        itemView.findViewById<RobotoBoldTextView>(R.id.itemCount).setTextColor(ContextCompat.getColor(itemView.context, R.color.material_white))
        itemView.findViewById<RobotoBoldTextView>(R.id.itemCount).setBackgroundResource(R.drawable.bg_itemcount_blue)
        return this
    }

    private fun handleDividerColor(context: Context) {
        val color = if (isTablet(context)) R.color.divider_tablet_currentorder_color else R.color.divider_color
        itemView.findViewById<View>(R.id.divider).setBackgroundColor(ContextCompat.getColor(context, color))
    }

    /**
     * position and totalItemsAmount choose the rounded background. When editable is false, the
     * counter, the row and both buttons are disabled whatever the item's flags. Listener calls do
     * nothing when onOrderItemClickListener is null.
     */
    fun showOrderItem(orderItemDB: OrderItemDB, position: Int, totalItemsAmount: Int, onOrderItemClickListener: OnOrderItemClickListener?, editable: Boolean) {
        handleBackground(position, totalItemsAmount)
        itemView.findViewById<RobotoBoldTextView>(R.id.itemCount).isEnabled = itemCountClickable(orderItemDB, editable)
        itemView.findViewById<RobotoBoldTextView>(R.id.itemCount).setOnClickListener {
            onOrderItemClickListener?.onOrderItemQuantityClicked(orderItemDB)
        }
        setCount(orderItemDB.getFormattedQuantity())
        setupName(orderItemDB)
        handleExciseBarcode(orderItemDB, onOrderItemClickListener)
        itemView.findViewById<RobotoMediumTextView>(R.id.price).text = orderItemDB.getFormattedPriceTotal()
        val extrasInfo = getExtrasInfo(orderItemDB)
        // The text is assigned only when there is something to show. Hiding the view otherwise
        // keeps a recycled row from showing a previous item's extras.
        itemView.findViewById<RobotoRegularTextView>(R.id.extras).visibility = if (extrasInfo.isNotEmpty()) View.VISIBLE else View.GONE
        if (extrasInfo.isNotEmpty())
            itemView.findViewById<RobotoRegularTextView>(R.id.extras).text = extrasInfo
        // Equivalent to editable && !bindedToTable(). A disabled row does not pass taps to the
        // click listener set below.
        itemView.isEnabled = !(orderItemDB.bindedToTable() || !editable)
        itemView.setOnClickListener {
            onOrderItemClickListener?.onOrderItemClicked(orderItemDB)
        }
        /**
         * add item UI
         */
        itemView.findViewById<ImageView>(R.id.addView).visibility = if (addItemEnabled(orderItemDB, editable)) View.VISIBLE else View.INVISIBLE
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // between editable and read-only rows.
        itemView.findViewById<ImageView>(R.id.addView).isEnabled = addItemEnabled(orderItemDB, editable)
        // After notifying the listener, the counter and price are re-read from the same
        // orderItemDB object. The row then reflects any change made to it without a full rebind.
        itemView.findViewById<ImageView>(R.id.addView).setOnClickListener {
            onOrderItemClickListener?.onAddOrderItemClicked(orderItemDB)
            setCount(orderItemDB.getFormattedQuantity())
            itemView.findViewById<RobotoMediumTextView>(R.id.price).text = orderItemDB.getFormattedPriceTotal()
        }

        /**
         * remove item UI
         */
        itemView.findViewById<ImageView>(R.id.removeView).visibility = if (removeItemEnabled(orderItemDB, editable)) View.VISIBLE else View.INVISIBLE
        itemView.findViewById<ImageView>(R.id.removeView).isEnabled = removeItemEnabled(orderItemDB, editable)
        itemView.findViewById<ImageView>(R.id.removeView).setOnClickListener {
            onOrderItemClickListener?.onRemoveOrderItemClicked(orderItemDB)
            // The refresh is skipped once the quantity is no longer above zero. For example,
            // removing the last of 1 leaves the counter and price showing their previous values.
            if (BigDecimal(orderItemDB.decimalQuantity) > BigDecimal.ZERO) {
                setCount(orderItemDB.getFormattedQuantity())
                itemView.findViewById<RobotoMediumTextView>(R.id.price).text = orderItemDB.getFormattedPriceTotal()
            }
        }
    }

    private fun handleBackground(position: Int, totalItemsAmount: Int) {
        // Branch order matters: position 0 is tested first, so a single item (total 1) gets the
        // standalone shape instead of the bottom one. With 3 items, 0 is top, 1 is center and 2 is
        // bottom. The divider is hidden only on the bottom and standalone rows.
        when (position) {
            0 -> {
                if (totalItemsAmount == 1) {
                    itemView.findViewById<View>(R.id.divider).visibility = View.GONE
                    itemView.findViewById<ConstraintLayout>(R.id.mainViewGroup).setBackgroundResource(R.drawable.bg_default_standalone)
                } else {
                    itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.mainViewGroup).setBackgroundResource(R.drawable.bg_default_top)
                }
            }
            totalItemsAmount - 1 -> {
                itemView.findViewById<View>(R.id.divider).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.mainViewGroup).setBackgroundResource(R.drawable.bg_default_bottom)
            }
            else -> {
                itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.mainViewGroup).setBackgroundResource(R.drawable.bg_default_center)
            }
        }
    }

    private fun handleExciseBarcode(orderItemDB: OrderItemDB, onOrderItemClickListener: OnOrderItemClickListener?) {
        // The whole excise block is hidden when uktzet is null or blank. Otherwise the icon, title
        // colour and title text switch to the done state once exciseBarcodes holds any non-blank
        // value.
        if (orderItemDB.uktzet.isNullOrBlank()) {
            itemView.findViewById<LinearLayout>(R.id.scanExciseBarcodesViewGroup).visibility = View.GONE
        } else {
            val exciseBarcodesScanned = !orderItemDB.exciseBarcodes.isNullOrBlank()
            itemView.findViewById<ImageView>(R.id.scanExciseBarcodesImageView).setImageResource(if (exciseBarcodesScanned) R.drawable.ic_check_circle else R.drawable.ic_qrcode_scan_accent)
            itemView.findViewById<RobotoBoldTextView>(R.id.scanExciseBarcodesTitleView).setTextColor(ContextCompat.getColor(itemView.context, if (exciseBarcodesScanned) R.color.text_color else R.color.colorAccent))
            itemView.findViewById<RobotoBoldTextView>(R.id.scanExciseBarcodesTitleView).setText(if (exciseBarcodesScanned) R.string.scanned_excise else R.string.scan_excise)
            itemView.findViewById<LinearLayout>(R.id.scanExciseBarcodesViewGroup).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.scanExciseBarcodesViewGroup).setOnClickListener {
                onOrderItemClickListener?.onScanExciseBarcodeClicked(orderItemDB)
            }
        }
    }

    /**
     * The quantity counter is tappable only for editable rows whose item is not used by a
     * promotion, is not a promo gift and is not bound to a table.
     */
    private fun itemCountClickable(orderItemDB: OrderItemDB, editable: Boolean) = editable && !orderItemDB.usedByPromotion && !orderItemDB.promoGift && !orderItemDB.bindedToTable()

    private fun setupName(orderItemDB: OrderItemDB) {
        val color = if (orderItemDB.usedByPromotion) R.color.colorAccent else R.color.text_color
        itemView.findViewById<RobotoRegularTextView>(R.id.name).setTextColor(ContextCompat.getColor(itemView.context, color))
        // Promotion items get the accent colour and a localised promo suffix in parentheses after
        // the name.
        val name = (if (orderItemDB.usedByPromotion) " (" + itemView.context.getString(R.string.promo) + ")" else "")
        itemView.findViewById<RobotoRegularTextView>(R.id.name).text = orderItemDB.orderItemName + name
    }

    /**
     * Unlike the counter, adding stays allowed for promo gifts and table-bound items, but not when
     * enterWeightManuallyDisabled is set.
     */
    private fun addItemEnabled(orderItemDB: OrderItemDB, editable: Boolean): Boolean = editable && !orderItemDB.usedByPromotion && !orderItemDB.enterWeightManuallyDisabled

    /**
     * Removing depends on editable alone, so promotion and gift items can still be reduced.
     */
    private fun removeItemEnabled(orderItemDB: OrderItemDB, editable: Boolean): Boolean = editable

    private fun setCount(count: String) {
        itemView.findViewById<RobotoBoldTextView>(R.id.itemCount).text = count
    }

    /**
     * Builds one summary string. Remarks come first, then every property option with a non-zero
     * quantity: radio options by name, others as quantity x name. The entries are joined by ';'
     * inside parentheses. Example: remarks 'no ice', radio 'Large' and 2 of 'Cheese' give '(no
     * ice;Large;2xCheese)'. With nothing to list, it returns an empty string.
     */
    private fun getExtrasInfo(orderItemDB: OrderItemDB): String {
        val extras = mutableListOf<String?>()
        if (!orderItemDB.remarks.isNullOrBlank()) extras.add(orderItemDB.remarks)
        orderItemDB.orderItemProperties?.forEach { orderItemPropertyDB ->
            val radio = orderItemPropertyDB.radio ?: false
            orderItemPropertyDB.orderItemPropertyOptions?.forEach { orderItemPropertyOptionDB ->
                if (orderItemPropertyOptionDB.quantity != 0) {
                    if (radio) extras.add(orderItemPropertyOptionDB.orderItemPropertyOptionName) else extras.add("${orderItemPropertyOptionDB.quantity}x${orderItemPropertyOptionDB.orderItemPropertyOptionName}")
                }
            }
        }
        var result = ""
        if (extras.isNotEmpty()) {
            result += "("
            result += extras.joinToString(";")
            result += ")"
        }
        return result
    }
}
