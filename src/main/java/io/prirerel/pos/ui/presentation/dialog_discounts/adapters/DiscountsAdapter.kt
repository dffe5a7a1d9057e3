/*
 * Turns a DiscountsData snapshot into RecyclerView rows: a manual discount row, title rows, promo
 * rows, voucher rows and a closing add-voucher row. The runtime class of each list element picks
 * the row type. The ViewType ordinal is the integer view type, so getItemViewType and
 * onCreateViewHolder must agree on the mapping. setDiscountsData replaces every row and redraws
 * the list. Row clicks go to the listener given to the constructor.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.ui.presentation.dialog_discounts.entities.Discounts
import io.prirerel.pos.ui.presentation.dialog_discounts.entities.DiscountsData
import io.prirerel.pos.ui.presentation.dialog_discounts.entities.Promo
import io.prirerel.pos.ui.presentation.dialog_discounts.entities.Voucher
import io.prirerel.pos.ui.presentation.dialog_discounts.view_holders.AddVoucherVH
import io.prirerel.pos.ui.presentation.dialog_discounts.view_holders.DiscountVH
import io.prirerel.pos.ui.presentation.dialog_discounts.view_holders.PromoVH
import io.prirerel.pos.ui.presentation.dialog_discounts.view_holders.TitleVH
import io.prirerel.pos.ui.presentation.dialog_discounts.view_holders.VoucherVH

class DiscountsAdapter(
    private val onDiscountsOnClickListener: DiscountsOnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordinals are the view type ints, so reordering the entries changes the ints but keeps both
     * mappings consistent.
     */
    private enum class ViewType {
        Discounts,
        Title,
        Promo,
        Voucher,
        AddVoucher,
    }

    private var currency: String? = null
    private var discountManualEnteringIsAvailable: Boolean = true
    private val data = arrayListOf<Any>()

    fun setDiscountsData(data: DiscountsData?) {
        this.currency = data?.currency
        // With null data, manual editing stays allowed and the list ends up empty.
        this.discountManualEnteringIsAvailable = data?.discountManualEditingEnabled ?: true
        this.data.clear()
        this.data.addAll(data?.getListData() ?: emptyList())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            ViewType.Discounts.ordinal -> DiscountVH(parent)
            ViewType.Promo.ordinal -> PromoVH(parent)
            ViewType.Title.ordinal -> TitleVH(parent)
            ViewType.Voucher.ordinal -> VoucherVH(parent)
            else -> AddVoucherVH(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Int elements are title string resource ids. Any element not matched here, such as the
        // trailing empty string, becomes the add-voucher row.
        return when(data[position]) {
            is Discounts -> ViewType.Discounts.ordinal
            is Promo -> ViewType.Promo.ordinal
            is Int -> ViewType.Title.ordinal
            is Voucher -> ViewType.Voucher.ordinal
            else -> ViewType.AddVoucher.ordinal
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because onCreateViewHolder built the holder from the view type that
        // getItemViewType gave this same element.
        when(val item = data[position]) {
            is Discounts -> (holder as DiscountVH).show(item, currency, discountManualEnteringIsAvailable, onDiscountsOnClickListener)
            is Int -> (holder as TitleVH).setTitle(item)
            is Promo -> (holder as PromoVH).show(item, onDiscountsOnClickListener)
            is Voucher -> (holder as VoucherVH).show(item, onDiscountsOnClickListener)
            else -> (holder as AddVoucherVH).itemView.setOnClickListener {
                // The add-voucher row needs no data, so its only binding is this click handler.
                onDiscountsOnClickListener.onAddVoucherClicked()
            }
        }
    }
}
