/*
 * Shows a list of MenuItem rows, each with an optional tinted icon and a title, and forwards a tap
 * on any row to the OnItemClickListener given at construction. setItems replaces the whole list
 * and redraws every row. Colors arrive as resource ids and are resolved per view when a row is
 * bound.
 */
package app.menu

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.synevik.util.getThemeColor
import app.synevik.util.setVisible
import binding.BottomPopupMenuItemBinding

internal class MenuItemAdapter(
    private val iconColor: Int,
    private val textColor: Int,
    private val typeface: Typeface?,
    private val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder>() {

    private val items = mutableListOf<MenuItem>()

    internal interface OnItemClickListener {
        fun onItemClick(item: MenuItem)
    }

    fun getTextColor() = textColor

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MenuItemViewHolder(
        BottomPopupMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        holder.bind(items[position], itemClickListener)
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list do
     * not show until setItems is called again.
     */
    fun setItems(data: List<MenuItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class MenuItemViewHolder(
        private val binding: BottomPopupMenuItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: MenuItem,
            listener: OnItemClickListener
        ) = with(binding) {

            // The image is set only when an icon id exists; otherwise setVisible hides the icon,
            // so a recycled row's old image is never shown.
            item.iconRes?.let { icon.setImageResource(it) }
            icon.setColorFilter(icon.getThemeColor(iconColor))
            icon.setVisible(item.iconRes != null)

            // A string-resource title wins over the plain title. With neither, the text is null
            // and the row shows no label.
            val title = item.titleRes?.let { root.context.getString(it) } ?: item.title

            text.typeface = typeface
            text.text = title
            text.setTextColor(text.getThemeColor(getTextColor()))

            root.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }
}
