/*
 * Shows search results in a RecyclerView whose first row is a header with the result count,
 * followed by one themed card per category, section or article. setResults copies the results and
 * puts the Empty placeholder at index 0. This lines the positions up with getItemViewType, where
 * position 0 is the header type 0 and every other position is the row type 1. onCreateViewHolder
 * and onBindViewHolder use the same two values to choose and fill the holder, and taps on a row go
 * to the listener. As a SpacingProvider, the adapter also gives each row its bottom gap.
 */
package hckb.ui.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.synevik.util.dpToPx
import app.recycler.getViewType
import binding.IconItemBinding
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme
import decoration.SpacingDecoration.SpacingProvider
import kb.models.ContentItem
import kb.models.ContentItem.ArticleItem
import kb.models.ContentItem.CategoryItem
import kb.models.ContentItem.Empty
import kb.models.ContentItem.SectionItem

class SearchAdapter(
    private val context: Context,
    private val showBottomSpace: Boolean,
    private val theme: HCTheme.CardTitleDescriptionTheme,
    private val listener: OnSearchItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SpacingProvider {

    private val itemMargin = context.resources.getDimensionPixelSize(R.dimen.hckb_category_margin)

    private val items = mutableListOf<ContentItem>()
    /**
     * With showBottomSpace set, the last row gets a 26dp bottom gap and all other rows get the
     * dimension margin. After setResults the list is never empty, so the last index always exists.
     */
    override fun getBottomOffset(position: Int): Int =
        if (showBottomSpace && position == itemCount - 1) context.dpToPx(26) else itemMargin

    override fun getItemCount(): Int = items.size

    /**
     * Type 0 is the header and type 1 is a result row. These values must match onCreateViewHolder
     * and the check in onBindViewHolder, or a holder is cast to the wrong class.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    // The header occupies position 0, so the result count is the last index
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when {
        // For example, 3 results make 4 entries, so lastIndex is 3 and the header shows the plural
        // text for 3.
        holder.getViewType() == 1 -> (holder as SearchItemViewHolder).bind(items[position], theme, listener)
        else -> (holder as SearchHeaderViewHolder).bindResultCount(items.lastIndex, theme)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).run {
            when (viewType) {
                1 -> SearchItemViewHolder(inflate(R.layout.item_hckb_search_item, parent, false))
                else -> SearchHeaderViewHolder(inflate(R.layout.item_hckb_search_header, parent, false))
            }
        }

    /**
     * An empty result list still leaves the single Empty entry, so the header shows a count of
     * zero.
     */
    fun setResults(items: List<ContentItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Adds empty item as data for search header
        this.items.add(0, Empty)
        notifyDataSetChanged()
    }

    fun interface OnSearchItemClickListener {
        fun onSearchItemClick(item: ContentItem)
    }

    class SearchHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindResultCount(count: Int, theme: HCTheme.CardTitleDescriptionTheme) {
            itemView.findViewById<TextView>(R.id.title).apply {
                // count chooses the plural form and is also the value placed into the text.
                text = context.resources.getQuantityString(R.plurals.hckb_search_result, count, count)
                setTextColor(theme.titleColor)
            }
        }
    }

    class SearchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            private fun notifyItemClicked(listener: OnSearchItemClickListener, item: ContentItem, view: View) {
                listener.onSearchItemClick(item)
            }
        }

        private val binding = IconItemBinding.bind(itemView)

        fun bind(item: ContentItem, theme: HCTheme.CardTitleDescriptionTheme, listener: OnSearchItemClickListener) {
            binding.run {
                // Only these three kinds set text and an icon. The Empty entry at position 0 is
                // bound by the header holder, so it never reaches this method.
                when (item) {
                    is CategoryItem -> {
                        setTitleAndDescription(item.category.title, item.category.description)
                        setIcon(R.drawable.ic_folder)
                    }
                    is SectionItem -> {
                        // Sections pass no description, so it defaults to null and the description
                        // view is hidden.
                        setTitleAndDescription(item.section.title)
                        setIcon(R.drawable.ic_bookmark)
                    }
                    is ArticleItem -> {
                        setTitleAndDescription(item.article.title, item.article.description)
                        setIcon(R.drawable.ic_drive_file)
                    }
                    else -> Unit
                }
                // The colors, icon tint and click handler are set after the content for each kind,
                // so every item kind gets them.
                title.setTextColor(theme.titleAccentColor)
                description.setTextColor(theme.descriptionColor)
                card.setCardBackgroundColor(theme.backgroundColor)
                icon.colorFilter = PorterDuffColorFilter(theme.titleColor, PorterDuff.Mode.SRC_IN)
                root.setOnClickListener { notifyItemClicked(listener, item, it) }
            }
        }

        /**
         * Returns the description view after setting its text. The view is hidden when the text is
         * null or blank.
         */
        fun setTitleAndDescription(
            titleText: CharSequence,
            descriptionText: CharSequence? = null
        ): AppCompatTextView {
            return binding.run {
                title.text = titleText
                return@run description.apply {
                    text = descriptionText
                    isGone = descriptionText.isNullOrBlank()
                }
            }
        }

        private fun setIcon(@DrawableRes icon: Int) =
            binding.icon.setImageResource(icon)
    }
}
