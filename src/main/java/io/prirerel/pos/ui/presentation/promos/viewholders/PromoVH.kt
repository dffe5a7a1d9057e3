/*
 * Binds one row of the promo list: a radio button, a name and, for a picked gift promo, a field
 * listing the chosen gifts. Each bind sets the name, checked state and gift visibility, and
 * rebinds the click listeners, so a recycled row shows its new item. Taps on the radio button,
 * name or row send the promo id (null for the "neither" row) to the listener. Taps on the gift
 * field send the whole promo.
 */
package io.prirerel.pos.ui.presentation.promos.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.briraren.enumerated.PromotionType

import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.presentation.promos.adapters.PromoInteractionsListener
import io.prirerel.pos.ui.views.RobotoLightTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class PromoVH(private var interactionsListener: PromoInteractionsListener, parentView: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.dialog_promos_item, parentView, false)) {

    fun showNeitherOfBelowView(picked: Boolean) {
        setName(itemView.context.getString(R.string.neither_of_below))
        setPicked(picked)
        setProductPickerVisibility(false)
        bindClicksForPromoId(null)
    }

    fun showPromo(promo: PromoDB, currentlyPickedPromoId: Long?, pickedGifts: List<OrderItemDB>?) {

        // True only when a pick exists and matches this promo. For example, picked 5 with promo 5
        // gives true, and a null pick gives false.
        val isPicked = (currentlyPickedPromoId?.let { it == promo.id }) ?: false

        // An unnamed promo falls back to a label built from its id, such as "Promo: 42".
        setName(promo.name ?: "Promo: ${promo.id}")
        // A promo without bonus info counts as not applying to the same product
        setProductPickerVisibility(
            PromotionType.PRESENT.name == promo.type && (promo.bonus?.applyToSame != true) && isPicked
        )
        // The gift text is set whether or not the field is visible.
        handleGiftsName(pickedGifts)
        setPicked(isPicked)
        bindClicksForPromoId(promo)
    }

    /**
     * The lambdas capture this bind's promo, so rebinding on reuse keeps taps reporting the
     * current item.
     */
    private fun bindClicksForPromoId(promo: PromoDB?) {
        itemView.findViewById<RadioButton>(R.id.radioButton).setOnClickListener {
            interactionsListener.onPicked(promo?.id)
        }

        itemView.findViewById<RobotoRegularTextView>(R.id.promoName).setOnClickListener {
            interactionsListener.onPicked(promo?.id)
        }

        itemView.setOnClickListener {
            interactionsListener.onPicked(promo?.id)
        }

        // Only a real promo has gifts, so the "neither" row attaches no gift listeners, and its
        // gift field is hidden.
        if (promo != null) {
            itemView.findViewById<TextInputLayout>(R.id.giftContainer).setOnClickListener {
                interactionsListener.onGiftProductClicked(promo)
            }
            itemView.findViewById<TextInputEditText>(R.id.giftView).setOnClickListener {
                interactionsListener.onGiftProductClicked(promo)
            }
        }
    }

    private fun setPicked(picked: Boolean) {
        val radioButton = itemView.findViewById<RadioButton>(R.id.radioButton)
        radioButton.isChecked = picked
    }

    private fun setProductPickerVisibility(visible: Boolean) {
        // GONE, not INVISIBLE, so the hidden picker takes no space in the row.
        itemView.findViewById<TextInputLayout>(R.id.giftContainer).visibility = if (visible) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.actionView).visibility = if (visible) View.VISIBLE else View.GONE
        itemView.findViewById<RobotoLightTextView>(R.id.pickTheProductTextView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Joins gift names with "; ", so A and B give "A; B". A null or empty list clears the field.
     */
    private fun handleGiftsName(pickedGifts: List<OrderItemDB>?) {
        var s = ""
        pickedGifts?.forEach {
            if (s.isNotEmpty()) s += "; "
            s += it.orderItemName
        }
        itemView.findViewById<TextInputEditText>(R.id.giftView).setText(s)
    }

    private fun setName(name: String) {
        itemView.findViewById<RobotoRegularTextView>(R.id.promoName).text = name
    }
}
