/*
 * Shows one product as a list of at most two rows: a header of product details and, optionally,
 * one row holding its modifiers. Row count and types are derived from product and
 * showModifiersSection, and each holder gets the shared listener and is bound to the current
 * product.
 */
package io.prirerel.pos.ui.presentation.product.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.product.entities.Product
import io.prirerel.pos.ui.presentation.product.view_holder.ModifiersVH
import io.prirerel.pos.ui.presentation.product.view_holder.TopInfoVH

class ProductContentAdapter(
    private val onProductListener: OnProductListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While null, getItemCount returns 0, so nothing is bound. Assigning it does not call any
     * notify method itself.
     */
    var product: Product? = null
    /**
     * When false, only the header row is counted, so the modifiers row is never created.
     */
    var showModifiersSection: Boolean = true

    enum class ViewType {
        TopInfo, Modifier, AddNewModifier
    }

    /**
     * Position 0 is always the header. Any other position, which in practice is only position 1,
     * is the modifiers row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ViewType.TopInfo.ordinal else ViewType.Modifier.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.TopInfo.ordinal) {
            TopInfoVH(onProductListener, parent)
        } else {
            ModifiersVH(onProductListener, parent)
        }
    }

    /**
     * The product null checks only matter if product is cleared without refreshing the list, since
     * a null product yields zero rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ViewType.TopInfo.ordinal -> {
                product?.let {
                    (holder as TopInfoVH).showProduct(it)
                }
            }
            ViewType.Modifier.ordinal -> {
                product?.let {
                    (holder as ModifiersVH).show(it)
                }
            }
        }
    }

    /**
     * For example, a product with showModifiersSection false gives 1 row, and with it true gives
     * 2.
     */
    override fun getItemCount(): Int {
        return when {
            product == null -> 0
            showModifiersSection.not() -> 1
            else -> 2
        }
    }
}
