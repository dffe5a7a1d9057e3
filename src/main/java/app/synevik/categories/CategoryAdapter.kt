/*
 * Shows a category page as a flat RecyclerView list of category headers, section headers, articles
 * and section footers, where runs of hidden articles are held outside the list until their
 * section's footer is tapped. setData splits incoming items into the shown list and per-section
 * hidden sublists. Footer clicks go through an internal listener that inserts or removes those
 * sublists, records the footer position in expandedStates, and sends an ExpansionPayload so the
 * footer rebinds its label. The adapter also answers spacing and divider questions from its
 * decorations based on each item's kind and card flags.
 */
package app.synevik.categories

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import binding.CategoryItemBinding
import binding.FooterCardBinding
import binding.HcArticleItemBinding
import binding.SectionHeaderBinding
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView
import decoration.DividerDecoration
import decoration.SpacingDecoration
import kb.models.ArticleQuery
import app.synevik.util.dpToPx

/**
 * Item kinds, as labelled in the code below: 0 category header, 1 section header, 2 article, 3
 * section footer.
 */
internal class CategoryAdapter(
    private val context: Context,
    private val lastItemPadded: Boolean,
    private val theme: HCTheme.CardTitleDescriptionTheme,
    private val listener: OnCategoryClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SpacingDecoration.SpacingProvider,
    DividerDecoration.DividerFilter {

    /**
     * Read once from resources and reused for section header, first-article and footer offsets.
     */
    private val categoryMargin =
        context.resources.getDimensionPixelSize(R.dimen.hckb_category_margin)

    /**
     * Holds only the rows currently shown; hidden articles join it only while their section is
     * expanded.
     */
    private val items: MutableList<ArticleQuery> = mutableListOf()

    // Hidden articles of each section, keyed by section id
    private val sectionChildren: MutableMap<Int, List<ArticleQuery>> = mutableMapOf()

    // Footer position of an expanded section, or -1 while it is collapsed
    private val expandedStates: MutableMap<Int, Int> = mutableMapOf()

    /**
     * Elvis binds tighter than >=, so this reads (stored value or -1) >= 0: a section with no
     * entry, or with -1, counts as collapsed.
     */
    private val isSectionExpanded = { sectionId: Int -> expandedStates[sectionId] ?: -1 >= 0 }

    /**
     * Built once in the constructor, after expandedStates and sectionChildren exist, so the object
     * it returns can reach them.
     */
    private val childListener: OnArticleClickListener = createChildListener()

    /**
     * Spacing above a row. A section header gets the category margin. An article gets it only when
     * it starts a card, so articles inside one card sit flush.
     */
    override fun getTopOffset(position: Int): Int {
        return when (items.getOrNull(position)?.kind) {
            // section header
            1 -> categoryMargin
            // section footer
            3 -> 0
            // article
            2 -> {
                if (items[position].startsCard) {
                    categoryMargin
                } else {
                    0
                }
            }
            else -> 0
        }
    }

    /**
     * A footer closes a section and gets the category margin below it. Every other row gets 1dp,
     * which leaves room for a divider.
     */
    override fun getBottomOffset(position: Int): Int {
        return when (items.getOrNull(position)?.kind) {
            // section footer
            3 -> categoryMargin
            else -> {
                when {
                    // Only the very last row gets the 14dp padding, and only when the adapter was
                    // built with lastItemPadded; e.g. with 10 rows that is position 9.
                    lastItemPadded && position == itemCount - 1 -> {
                        context.dpToPx(14)
                    }
                    else -> {
                        context.dpToPx(1)
                    }
                }
            }
        }
    }

    /**
     * Out-of-range positions draw nothing. An article that ends its card gets no divider, so the
     * footer or the next card follows without a line.
     */
    override fun shouldDrawDivider(position: Int): Boolean {
        val kind = items.getOrNull(position)?.kind ?: return false
        return when (kind) {
            // section header
            1 -> true
            // article
            2 -> {
                !items[position].endsCard
            }
            else -> false
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item kind doubles as the view type, so onCreateViewHolder must handle each kind value.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].kind
    }

    /**
     * Linear scan over the shown rows; returns the first section header whose headerSectionId
     * matches, or -1 when none is shown.
     */
    fun indexOfSectionHeader(sectionId: Int): Int {
        for ((index, item) in items.withIndex()) {
            if (item.kind == 1 && item.headerSectionId == sectionId) {
                return index
            }
        }
        return -1
    }

    /**
     * The view holder class was chosen in onCreateViewHolder from the kind, so matching on the
     * holder type decides which bind runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        return when (holder) {
            is CategoryHeaderViewHolder -> {
                holder.bind(item, theme)
            }
            is SectionHeaderViewHolder -> {
                holder.bind(item, theme, listener)
            }
            is SectionFooterViewHolder -> {
                // The footer's label depends on the section's state, not on the item, so the state
                // is looked up at bind time.
                val isExpanded = isSectionExpanded(item.sectionId)
                holder.bind(item, theme, isExpanded, childListener)
            }
            is ArticleViewHolder -> {
                holder.bind(item, theme, listener)
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // category header
            0 -> {
                CategoryHeaderViewHolder(
                    inflater.inflate(R.layout.item_hckb_category_header, parent, false)
                )
            }
            // section header
            1 -> {
                SectionHeaderViewHolder(
                    inflater.inflate(R.layout.item_hckb_category_section_header, parent, false)
                )
            }
            // section footer
            3 -> {
                SectionFooterViewHolder(
                    inflater.inflate(R.layout.item_hckb_category_section_footer, parent, false)
                )
            }
            else -> {
                // Kind 2 and any unknown kind both inflate the article layout.
                ArticleViewHolder(
                    inflater.inflate(R.layout.item_hckb_article, parent, false)
                )
            }
        }
    }

    /**
     * Rebuilds the shown rows from scratch. sectionChildren and expandedStates are overwritten
     * only for sections that have hidden runs in the new data.
     */
    fun setData(data: List<ArticleQuery>) {
        items.clear()
        groupItems(data)
    }

    // Hidden items are kept aside per section until the section is expanded
    private fun groupItems(list: List<ArticleQuery>) {

        // Parser state: whether a hidden run is open, the run collected so far, and the section id
        // taken from the run's first item.
        var isSectionOpened = false
        var subList: MutableList<ArticleQuery> = mutableListOf()
        var sectionId = -1

        // Stores the open run under its section id and marks that section collapsed, then resets
        // the parser state.
        fun addRemainingSubList() {
            sectionChildren[sectionId] = subList
            expandedStates[sectionId] = -1
            isSectionOpened = false
            sectionId = -1
        }

        // A shown item closes any open hidden run before it is added. E.g. A, h1, h2, F gives
        // shown rows A, F, and section h1.sectionId maps to [h1, h2]. A run is stored only when a
        // shown item follows it.
        for ((_, item) in list.withIndex()) {
            if (!item.hidden) {
                if (isSectionOpened) {
                    addRemainingSubList()
                }
                items.add(item)
            } else {
                if (!isSectionOpened) {
                    subList = mutableListOf()
                    sectionId = item.sectionId
                    isSectionOpened = true
                }
                subList.add(item)
            }
        }
        // The whole list was replaced, so no finer change notification applies.
        notifyDataSetChanged()
    }

    /**
     * Partial rebind used for footer label changes.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The default implementation runs the full bind first, so the payload handling below only
        // overrides the footer text.
        super.onBindViewHolder(holder, position, payloads)
        // With no payload this call is an ordinary full rebind.
        if (payloads.isEmpty()) return

        when (holder) {
            is SectionFooterViewHolder -> {
                val expansionPayload =
                    payloads.filterIsInstance(ExpansionPayload::class.java).firstOrNull()
                        ?: return
                // ExpansionPayload.sectionId carries the section id, as built in the listener
                // below, not an adapter position.
                if (isSectionExpanded(expansionPayload.sectionId)) {
                    holder.showHideLabel()
                } else {
                    holder.showArticleCount(expansionPayload.count)
                }
            }
            else -> Unit
        }
    }

    /**
     * Inserts the section's hidden articles at the footer's position, which pushes the footer down
     * by their count. E.g. footer at 5 with 3 children: children land at 5..7 and the footer moves
     * to 8. That new position gets the payload.
     */
    private fun expandSection(position: Int, sectionId: Int, payload: ExpansionPayload) {
        val subList = sectionChildren[sectionId] ?: return
        items.addAll(position, subList)
        val count = subList.size
        notifyItemRangeInserted(position, count)
        notifyItemChanged(position + count, payload)
    }

    /**
     * Collapsing ignores the click position and finds the rows to remove by their section id and
     * hidden flag.
     */
    private fun collapseSection(sectionId: Int, payload: ExpansionPayload) {
        sectionChildren[sectionId] ?: return
        // Stops here when none of the section's hidden rows are in the list.
        val position = items.indexOfFirst { it.sectionId == sectionId && it.hidden }
        if (position < 0) return
        val size = sectionChildren[sectionId]?.size ?: 0
        // Hidden items of the section are matched by sort and hidden, not by index. The range
        // notified starts at the current index of the section's first shown child, where the
        // footer sits again after removal.
        items.removeAll { it.sectionId == sectionId && it.hidden }
        notifyItemRangeRemoved(position, size)
        notifyItemChanged(position, payload)
    }

    private fun createChildListener(): OnArticleClickListener {
        return object : OnArticleClickListener {
            /**
             * The footer rebinds from the payload on a later layout pass. By then expandedStates
             * has been updated below, so the bind sees the new state.
             */
            override fun onArticleClick(position: Int, item: ArticleQuery) {
                val isExpanded = isSectionExpanded(item.sectionId)
                val payload = ExpansionPayload(item.sectionId, item.hiddenCount)
                if (isExpanded) {
                    collapseSection(item.sectionId, payload)
                    // Reset after removal, so the state reads collapsed for the footer's rebind.
                    expandedStates[item.sectionId] = -1
                } else {
                    // The footer may report no position while it is being laid out. Expansion
                    // needs a real index, so such clicks are dropped.
                    if (position == RecyclerView.NO_POSITION) return
                    expandSection(position, item.sectionId, payload)
                    expandedStates[item.sectionId] = position
                }
            }
        }
    }

    /**
     * Shows a category title and description. The description is hidden when it is null or blank.
     */
    internal class CategoryHeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = CategoryItemBinding.bind(itemView)

        fun bind(item: ArticleQuery, theme: HCTheme.CardTitleDescriptionTheme) {
            binding.categoryTitle.also {
                it.text = item.title
                it.setTextColor(theme.titleColor)
            }
            binding.categoryDescription.also {
                it.text = item.description
                it.isVisible = !item.description.isNullOrBlank()
                it.setTextColor(theme.descriptionColor)
            }
        }
    }

    internal class SectionHeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = SectionHeaderBinding.bind(itemView)

        fun bind(
            item: ArticleQuery,
            theme: HCTheme.CardTitleDescriptionTheme,
            listener: OnCategoryClickListener
        ) {
            binding.sectionTitle.also {
                it.text = item.title
                it.setTextColor(theme.titleColor)
            }
            // Tints the indicator background with the accent colour, keeping the drawable's shape.
            binding.sectionIndicator.background.colorFilter =
                PorterDuffColorFilter(theme.titleAccentColor, PorterDuff.Mode.SRC_IN)
            binding.card.also {
                it.setCardBackgroundColor(theme.backgroundColor)
                it.styleAsFirst()
            }
        }
    }

    internal class ArticleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = HcArticleItemBinding.bind(itemView)

        /**
         * Card styling comes from the item's startsCard and endsCard flags, so consecutive
         * articles render as one card split into rows.
         */
        fun bind(
            item: ArticleQuery,
            theme: HCTheme.CardTitleDescriptionTheme,
            listener: OnCategoryClickListener
        ) {
            binding.also { binding ->
                binding.title.also {
                    it.text = item.title
                    it.setTextColor(theme.titleAccentColor)
                }
                binding.description.also {
                    it.text = item.description
                    it.isVisible = !item.description.isNullOrBlank()
                    it.setTextColor(theme.descriptionColor)
                }
                binding.card.also { card ->
                    if (!item.startsCard) {
                        card.styleAsInner()
                    } else {
                        card.styleAsFirst()
                    }
                    card.setCardBackgroundColor(theme.backgroundColor)
                    applyMargins(card, item)
                    // showCorners gets startsCard for its first two arguments and endsCard for its
                    // last two. A single article that both starts and ends its card passes true
                    // four times.
                    card.showCorners(item.startsCard, item.startsCard, item.endsCard, item.endsCard)
                }
                // Article clicks go to the outer listener with the item itself, not a position.
                binding.root.setOnClickListener {
                    listener.onArticleClick(item)
                }
            }
        }

        /**
         * Side margins always use the category margin. The top margin applies only to the first
         * row of a card and the bottom margin only to the last.
         */
        private fun applyMargins(view: HcOptRoundCardView, item: ArticleQuery) {
            with(view) {
                val margin = context.resources.getDimensionPixelSize(R.dimen.hckb_category_margin)
                val topMargin = if (item.startsCard) {
                    margin
                } else {
                    0
                }
                val bottomMargin = if (item.endsCard) {
                    margin
                } else {
                    0
                }
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    margin,
                    topMargin,
                    margin,
                    bottomMargin
                )
            }
        }
    }

    internal class SectionFooterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = FooterCardBinding.bind(itemView)

        /**
         * The label shows either the hide text or the hidden-article count, depending on
         * isExpanded.
         */
        fun bind(
            item: ArticleQuery,
            theme: HCTheme.CardTitleDescriptionTheme,
            isExpanded: Boolean,
            listener: OnArticleClickListener
        ) {
            binding.footerCard.also { card ->
                card.setCardBackgroundColor(theme.backgroundColor)
                card.styleAsLast()
            }
            binding.footerTitle.also { footerTitle ->
                footerTitle.setTextColor(theme.descriptionColor)
                if (isExpanded) {
                    showHideLabel()
                } else {
                    showArticleCount(item.hiddenCount)
                }
            }
            binding.root.setOnClickListener {
                // adapterPosition is read at click time, not bind time, so it reflects rows
                // inserted or removed since the bind.
                listener.onArticleClick(adapterPosition, item)
            }
        }

        fun showHideLabel() {
            binding.footerTitle.text = binding.root.context.getString(R.string.hckb_hide_articles)
        }

        /**
         * The count both selects the plural form and fills the placeholder.
         */
        fun showArticleCount(count: Int) {
            binding.footerTitle.text =
                binding.root.context.resources.getQuantityString(
                    R.plurals.hckb_see_all_articles_count,
                    count,
                    count
                )
        }
    }

    /**
     * Carries the section id and that section's hiddenCount to the payload bind, which reads the
     * count when the section is collapsed.
     */
    internal class ExpansionPayload(val sectionId: Int, val count: Int)

    /**
     * Internal footer callback that needs the position to know where to insert children.
     */
    interface OnArticleClickListener {
        fun onArticleClick(position: Int, item: ArticleQuery)
    }

    /**
     * Outer callback that receives the tapped article.
     */
    interface OnCategoryClickListener {
        fun onArticleClick(item: ArticleQuery)
    }
}
