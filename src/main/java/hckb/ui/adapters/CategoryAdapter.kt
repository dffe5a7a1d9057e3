/*
 * Shows Category entries as themed cards in a RecyclerView and passes taps on a card to a
 * listener. setCategories replaces the whole backing list. onBindViewHolder then gives each entry,
 * the shared theme and the listener to CategoryViewHolder.bind, which fills in the card. As a
 * SpacingProvider, the adapter also tells a spacing decoration how large each row's bottom gap is.
 */
package hckb.ui.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.synevik.util.dpToPx
import binding.CardItemBinding
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView
import decoration.SpacingDecoration.SpacingProvider
import kb.models.Category

class CategoryAdapter(
    private val context: Context,
    private val showBottomSpace: Boolean,
    private val theme: HCTheme.CardTitleDescriptionTheme,
    private val listener: OnCategoryClickListener,
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>(), SpacingProvider {

    private val itemMargin = context.resources.getDimensionPixelSize(R.dimen.hckb_category_items_margin)

    private val items: MutableList<Category> = mutableListOf()

    /**
     * The last row gets a fixed 28dp gap, but only when showBottomSpace is true. For example, with
     * 5 items, position 4 gets 28dp and positions 0 to 3 get itemMargin.
     */
    override fun getBottomOffset(position: Int): Int =
        if (showBottomSpace && position == itemCount - 1) context.dpToPx(28) else itemMargin

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hckb_category, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) =
        holder.bind(items[position], theme, listener)

    /**
     * The adapter keeps its own copy of the entries. No per-item difference is worked out, so
     * every row is redrawn.
     */
    fun setCategories(categories: List<Category>) {
        items.clear()
        items.addAll(categories)
        notifyDataSetChanged()
    }

    fun interface OnCategoryClickListener {
        fun onCategoryClick(category: Category)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: CardItemBinding = CardItemBinding.bind(itemView)

        fun bind(item: Category, theme: HCTheme.CardTitleDescriptionTheme, listener: OnCategoryClickListener) {
            binding.run {
                // Holders are reused, so every view property is set again on each bind rather than
                // once at creation.
                applyCardMargins()
                card.showCorners(true, true, true, true)
                indicator.background.colorFilter =
                    PorterDuffColorFilter(theme.titleAccentColor, PorterDuff.Mode.SRC_IN)

                title.run {
                    text = item.title
                    setTextColor(theme.titleAccentColor)
                }

                description.run {
                    text = item.description
                    // A null or blank description hides its view, so the card shrinks to just the
                    // title. A later non-blank item on the same recycled holder shows it again.
                    isGone = item.description.isNullOrBlank()
                    setTextColor(theme.descriptionColor)
                }
                card.setCardBackgroundColor(theme.backgroundColor)

                root.setOnClickListener { notifyItemClicked(listener, item, it) }
            }
        }

        /**
         * Sets a 2dp margin on all four sides of the card. The card's layout params must be
         * MarginLayoutParams, or the cast throws. The card is returned so the call can be chained.
         */
        private fun CardItemBinding.applyCardMargins(): HcOptRoundCardView {
            val px = itemView.context.dpToPx(2)
            return card.also { categoryCard ->
                (categoryCard.layoutParams as ViewGroup.MarginLayoutParams).setMargins(px, px, px, px)
            }
        }

        companion object {
            private fun notifyItemClicked(listener: OnCategoryClickListener, item: Category, view: View) {
                listener.onCategoryClick(item)
            }
        }
    }
}
