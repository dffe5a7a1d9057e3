/*
 * Backs a RecyclerView list of documents for picking files, and tracks picks in two places: the
 * selection set inherited from BaseSelectableAdapter and the shared FileSelectionManager, which is
 * keyed by path. A click on a row or its checkbox runs toggleSelection, which updates
 * FileSelectionManager and, in multi-pick mode, flips the checkbox. Flipping the checkbox fires
 * CheckChangeListener, which updates the adapter's set and the row background. A name filter swaps
 * the displayed list, while allItems keeps the full one.
 */
package app.synevik.filepicker

import adapters.BaseSelectableAdapter
import adapters.MediaSelectionListener
import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import binding.HcFileItemBinding
import com.synevik.library.R
import com.synevik.library.utils.views.HCSmoothCheckBox
import models.Document
import picker.FileSelectionManager

class DocumentPickerAdapter(
    private val context: Context,
    mFilteredList: MutableList<Document>,
    selectedPaths: MutableList<String>,
    private val selection: MediaSelectionListener?,
) : BaseSelectableAdapter<DocumentPickerAdapter.DocumentViewHolder, Document>(
    mFilteredList,
    selectedPaths
), Filterable {

    /**
     * The rows on screen. It starts as the constructor list and each filter result replaces it
     * whole, so item count and bind positions always refer to this list.
     */
    private var items: MutableList<Document> = mFilteredList

    private val filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val query = charSequence.toString()
            // An empty query brings back allItems. Otherwise the match is a case-insensitive
            // substring, so "rep" keeps "Q1_Report.pdf", and rows with a null name are dropped.
            val filtered = if (query.isEmpty()) {
                allItems
            } else {
                allItems.filter { it.name?.lowercase()?.contains(query.lowercase()) == true }
                    .toMutableList()
            }
            return FilterResults().apply {
                values = filtered
            }
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // The whole list is swapped, so every row rebinds instead of animating single changes.
            items = filterResults.values as MutableList<Document>
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter = filter

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        return DocumentViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_hc_layout_doc, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.bind(items[position], selection)
    }

    inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = HcFileItemBinding.bind(itemView)

        fun bind(document: Document, selection: MediaSelectionListener?) {
            val iconResId =
                document.fileType?.iconRes ?: R.drawable.ic_hc_file_unknown
            binding.fileIcon.setImageResource(iconResId)

            // The text label shows only beside the unknown and PDF icons, and every other type
            // relies on its icon alone.
            if (iconResId == R.drawable.ic_hc_file_unknown || iconResId == R.drawable.ic_hc_file_pdf) {
                binding.fileType.visibility = View.VISIBLE
                binding.fileType.text = document.fileType?.title
            } else {
                binding.fileType.visibility = View.GONE
            }

            binding.fileName.text = document.name
            binding.fileSize.text = Formatter.formatShortFileSize(
                context, document.size?.toLongOrNull() ?: 0L
            )

            binding.root.setOnClickListener { toggleSelection(document, selection) }
            // The old listener is removed before setChecked so that restoring a recycled row's
            // state doesn't toggle the selection of the row's previous document. The new listener
            // is attached only at the end of bind.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.setOnClickListener { toggleSelection(document, selection) }
            binding.checkbox.setChecked(isSelected(document))
            binding.root.setBackgroundResource(
                if (isSelected(document)) R.color.bg_gray else R.color.hc_color_white,
            )
            binding.checkbox.setVisibility(if (isSelected(document)) View.VISIBLE else View.GONE)

            binding.checkbox.setOnCheckedChangeListener(CheckChangeListener(
                this@DocumentPickerAdapter,
                document,
                binding
            ))
        }

        private fun toggleSelection(
            document: Document,
            selection: MediaSelectionListener?,
        ) {
            val documentUrl = document.path
            // In single-pick mode the path is added without touching the checkbox, so the
            // adapter's set is left as it is.
            if (FileSelectionManager.maxCount == 1) {
                FileSelectionManager.add(documentUrl, 2)
            } else if (binding.checkbox.isChecked()) {
                documentUrl?.let { url ->
                    FileSelectionManager.remove(
                        url,
                        2,
                    )
                }
                // Unchecking here fires CheckChangeListener, which toggles the document in the
                // adapter's set and resets the background.
                binding.checkbox.setChecked(
                    !binding.checkbox.isChecked(),
                    true,
                )
                binding.checkbox.setVisibility(View.GONE)
            } else {
                // When the limit is reached nothing is selected, but onSelectionChanged below
                // still fires.
                if (FileSelectionManager.canSelectMore()) {
                    FileSelectionManager.add(
                        documentUrl,
                        2,
                    )
                    binding.checkbox.setChecked(
                        !binding.checkbox.isChecked(),
                        true,
                    )
                    binding.checkbox.setVisibility(View.VISIBLE)
                }
            }
            selection?.onSelectionChanged()
        }

        private inner class CheckChangeListener(
            private val adapter: DocumentPickerAdapter,
            private val document: Document,
            private val binding: HcFileItemBinding,
        ) :
            HCSmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: HCSmoothCheckBox, isChecked: Boolean) {
                // This toggles instead of setting from isChecked, so the adapter's set stays in
                // step only if each change of the box reaches here exactly once.
                adapter.toggleSelected(document)
                binding.root.setBackgroundResource(if (isChecked) R.color.bg_gray else R.color.hc_color_white)
            }
        }
    }
}
