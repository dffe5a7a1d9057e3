/*
 * Renders one product tile in a RecyclerView. showProduct fills it from a Product: the image or
 * bundled placeholder, a title with an optional set-meal prefix, the price, the picked amount, and
 * the sold-out, not-for-delivery and stock badges. It then wires photo, title and minus taps to
 * OnProductClicked. Price visibility is fixed once from showPrice at construction. Each other
 * view's visibility is set in both directions on every bind, so a recycled holder carries nothing
 * over.
 */
package io.prirerel.pos.ui.presentation.products.view_holders

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jcminarro.roundkornerlayout.RoundKornerFrameLayout

import io.prirerel.pos.R
import io.prirerel.pos.ui.loadImage
import io.prirerel.pos.ui.presentation.products.adapters.OnProductClicked
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RoundKornerImageView

import java.util.Locale

class ProductViewHolder(parentView: ViewGroup, showPrice: Boolean) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context)
        .inflate(R.layout.fragment_products_product, parentView, false)
) {

    init {
        itemView.findViewById<RobotoMediumTextView>(R.id.price).visibility =
            if (showPrice.not()) GONE else VISIBLE
    }

    fun showProduct(product: Product, position: Int, onClickListener: OnProductClicked) {
        // A product whose image equals DEFAULT_PLACEHOLDER_PATH gets the bundled drawable directly
        // and skips loadImage.
        if (DEFAULT_PLACEHOLDER_PATH == product.image) {
            itemView.findViewById<RoundKornerImageView>(R.id.photo)
                .setImageResource(R.drawable.product_placeholder)
        } else {
            loadImage(
                product.image,
                itemView.findViewById<RoundKornerImageView>(R.id.photo),
                R.drawable.product_placeholder
            )
        }
        // setMeal is nullable, and null is treated as not a set meal.
        itemView.findViewById<RobotoMediumTextView>(R.id.title).text = getFormattedTitle(
            product.name,
            product.setMeal ?: false,
            itemView.context
        )
        itemView.findViewById<RobotoMediumTextView>(R.id.price).text = product.formattedPrice
        setCount(product.pickedItemsAmount)
        handleSoldOutView(product)
        handleNotForDelivery(product)
        handleStockCount(product)

        // The listeners capture the product and the position given to this bind; the callback
        // receives that value, not a position looked up at click time.
        itemView.findViewById<RoundKornerImageView>(R.id.photo).setOnClickListener {
            onClickListener.onPhotoClicked(product, position)
        }
        itemView.findViewById<RobotoMediumTextView>(R.id.title).setOnClickListener {
            onClickListener.onTitleClicked(product, position)
        }
        // minusClickableView is GONE while the count is zero (see setCount), so a removal can only
        // be tapped once the product has been picked.
        itemView.findViewById<View>(R.id.minusClickableView).setOnClickListener {
            onClickListener.onProductRemoveClicked(product, position)
        }
    }

    private fun handleNotForDelivery(product: Product){
        itemView.findViewById<ImageView>(R.id.notForDeliveryView).visibility =
            if (product.notForDelivery) VISIBLE else GONE
    }

    private fun handleSoldOutView(product: Product) {
        itemView.findViewById<RobotoBoldTextView>(R.id.soldOutView).visibility =
            if (product.availableInStock) GONE else VISIBLE
    }

    /**
     * If stockForItem is false the stock badge is hidden. Otherwise it shows
     * validatedStockAmount() and switches to the low-stock background when
     * currentStockIsUnderLowStock() is true.
     */
    private fun handleStockCount(product: Product) {
        if (product.stockForItem) {
            itemView.findViewById<RobotoMediumTextView>(R.id.stockCountView).visibility = VISIBLE
            itemView.findViewById<RobotoMediumTextView>(R.id.stockCountView).text =
                product.validatedStockAmount()
            val bg = if (product.currentStockIsUnderLowStock()) R.drawable.bg_product_count_low
            else R.drawable.bg_product_count_default
            itemView.findViewById<RobotoMediumTextView>(R.id.stockCountView).setBackgroundResource(bg)
        } else {
            itemView.findViewById<RobotoMediumTextView>(R.id.stockCountView).visibility = GONE
        }
    }

    /**
     * A count above zero puts the tile in picked mode: the amount, blurView overlay, minus and
     * plus appear, and the top view and plain background hide. Zero or below reverses all of them.
     * Example: 2 shows "2" with the controls, and 0 shows the plain tile.
     */
    private fun setCount(count: Int) {
        itemView.findViewById<RobotoBoldTextView>(R.id.itemsAmountTextView).text = count.toString()
        itemView.findViewById<RobotoBoldTextView>(R.id.itemsAmountTextView).visibility =
            if (count > 0) VISIBLE else GONE
        itemView.findViewById<RoundKornerFrameLayout>(R.id.blurView).visibility =
            if (count > 0) VISIBLE else GONE
        itemView.findViewById<ImageView>(R.id.minusView).visibility =
            if (count > 0) VISIBLE else GONE
        itemView.findViewById<View>(R.id.minusClickableView).visibility =
            if (count > 0) VISIBLE else GONE
        itemView.findViewById<ImageView>(R.id.plusView).visibility =
            if (count > 0) VISIBLE else GONE
        itemView.findViewById<ConstraintLayout>(R.id.productTopView).visibility =
            if (count > 0) GONE else VISIBLE
        itemView.findViewById<View>(R.id.productBackgroundView).visibility =
            if (count > 0) GONE else VISIBLE
    }

    companion object {
        val DEFAULT_PLACEHOLDER_PATH =
            "https://assets.example/placeholder/Placeholder2x.jpg"

        // Set meals get a bold, accent-coloured "SET: " prefix before the name
        fun getFormattedTitle(name: String?, setMeal: Boolean, context: Context): Spannable {
            val ss: Spannable
            if (setMeal) {
                // The prefix is R.string.set upper-cased in the default locale plus ": ". If that
                // string were "Set", the prefix would be "SET: " with length 5, so both spans
                // would cover characters 0 to 5.
                val prefix = "${context.getString(R.string.set).uppercase(Locale.getDefault())}: "
                val spanColor = ContextCompat.getColor(context, R.color.colorAccent)
                ss = SpannableString("${prefix}$name")
                // Both spans stop at prefix.length, so the name keeps the TextView's own colour
                // and weight.
                ss.setSpan(ForegroundColorSpan(spanColor), 0, prefix.length, 0)
                ss.setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, 0)

            } else {
                ss = SpannableString(name)
            }
            return ss
        }
    }
}
