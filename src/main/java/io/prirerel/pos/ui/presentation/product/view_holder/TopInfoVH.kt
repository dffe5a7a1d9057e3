/*
 * Binds a product's main details into one RecyclerView row: image, name, price, category,
 * stop-list switch, SKU and stock tracking. showProduct stores the product and fills the views.
 * Edits are written straight back into that same Product object: name and price through text
 * watchers, and availability and stock tracking through switches. Taps on the image, category, SKU
 * and stock fields go to OnProductListener. The watchers write to the stored product, so edits
 * made before showProduct runs are ignored.
 */
package io.prirerel.pos.ui.presentation.product.view_holder

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.loadImage
import io.prirerel.pos.ui.presentation.product.adapters.OnProductListener
import io.prirerel.pos.ui.presentation.product.entities.Product
import io.prirerel.pos.ui.presentation.products.view_holders.ProductViewHolder
import kotlinx.android.synthetic.main.fragment_product_maininfo.view.*
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.view_v3.with_background.BaseRow

class TopInfoVH(
    private val onProductListener: OnProductListener,
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_product_maininfo, parent, false)) {

    /**
     * Every bind replaces this product, and the watchers, which are created once per holder, write
     * to whichever product was bound last. It stays null until the first bind.
     */
    private var product: Product? = null

    fun showProduct(product:Product) {
        this.product = product
        setupImage(product)
        handleStock(product)
        itemView.nameView.setValue(product.name ?: "")
        itemView.priceView.setValue(product.price ?: "")
        itemView.categoryView.setText(product.category?.name ?: "")
        // The switch shows the opposite of availableOnPos: checked means the product is on the
        // stop list.
        itemView.stopListView.setCheckedSwitch(!product.availableOnPos)
        itemView.skuView.setHintValue(product.sku ?: "")

        itemView.imageView.setOnSafeClickListener {
            onProductListener.onImageClicked()
        }
        itemView.tapToEditView.setOnSafeClickListener {
            onProductListener.onImageClicked()
        }
        itemView.categoryView.setOnSafeClickListener {
            onProductListener.onCategoryClicked(product)
        }
        itemView.skuView.setOnSafeClickListener {
            onProductListener.onSkuClicked()
        }
        // Removing each watcher before adding it keeps a rebind from attaching the same watcher
        // object a second time.
        itemView.nameView.removeTextWatcher(nameTextWatcher)
        itemView.nameView.addTextWatcher(nameTextWatcher)
        itemView.priceView.removeTextWatcher(priceTextWatcher)
        itemView.priceView.addTextWatcher(priceTextWatcher)
        // The value is inverted again here: checking the switch sets availableOnPos to false, and
        // unchecking it sets it to true.
        itemView.stopListView.setOnCheckedChangeListener { button, isChecked ->
            product.availableOnPos = !isChecked
        }
    }

    private fun handleStock(product: Product) {
        setStockValuesVisibility(product.stockForItem)
        itemView.trackStockView.setCheckedSwitch(product.stockForItem)
        // The order matters: update the product first, then show or hide the stock rows, then
        // notify the listener so it sees the new flag.
        itemView.trackStockView.setOnCheckedChangeListener { button, isChecked ->
            product.stockForItem = isChecked
            setStockValuesVisibility(isChecked)
            onProductListener.onStockStateUpdated()
        }
        itemView.lowStockView.setHintValue(product.lowStock ?: "")
        itemView.stockView.setHintValue(product.stock ?: "")

        itemView.lowStockView.setOnSafeClickListener {
            onProductListener.onLowStockClicked()
        }
        itemView.stockView.setOnSafeClickListener {
            onProductListener.onStockClicked()
        }
    }

    private fun setStockValuesVisibility(visible:Boolean) {
        // With stock tracking on, this row gets the Top background so it joins the stock rows
        // shown below it. With tracking off it stands alone.
        val mainBackground = if(visible) BaseRow.BackgroundByPosition.Top else BaseRow.BackgroundByPosition.Standalone
        itemView.trackStockView.setBackgroundByPosition(mainBackground)
        val visibility = if (visible) View.VISIBLE else View.GONE
        itemView.stockView.visibility = visibility
        itemView.lowStockView.visibility = visibility
    }


    private fun setupImage(product: Product) {
        // A null or blank path, or the default placeholder path, shows the bundled placeholder
        // straight away and loads nothing.
        if (product.image.isNullOrBlank() || ProductViewHolder.DEFAULT_PLACEHOLDER_PATH == product.image) {
            itemView.imageView.setImageResource(R.drawable.product_placeholder)
        } else {
            loadImage(product.image, itemView.imageView, R.drawable.product_placeholder)
        }
    }




    private val nameTextWatcher:TextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Copies the view's whole text rather than the changed part s, so the name is replaced
            // on every keystroke.
            product?.name = itemView.nameView.editText
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    private val priceTextWatcher:TextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The price is stored as the raw text from the field, with no parsing.
            product?.price = itemView.priceView.editText
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }
}
