/*
 * Grid adapter of media thumbnails, optionally preceded by a camera tile at position 0, with each
 * tile sized to a third of the display width. Selection state is kept by BaseSelectableAdapter
 * through isSelected and toggleSelection, mirrored into FileSelectionManager, and reported to the
 * MediaSelectionListener. Taps go through onMediaClick, which either selects directly or flips the
 * checkbox, and the checkbox listener then does the bookkeeping.
 */
package app.ui.media

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import binding.HcVideoItemBinding
import coil.load
import com.synevik.library.R
import com.synevik.library.utils.views.HCSmoothCheckBox
import java.io.File
import model.Media
import network.ConnectivityUtils
import picker.FileSelectionManager
import selection.BaseSelectableAdapter
import selection.MediaSelectionListener
import app.synevik.util.ViewUtils

public class MediaAdapter(
    private val context: Context,
    medias: ArrayList<Media>,
    selectedPaths: ArrayList<String>,
    private val showCameraTile: Boolean,
    private val selectionListener: MediaSelectionListener?,
) : BaseSelectableAdapter<MediaAdapter.MediaViewHolder, Media>(medias, selectedPaths) {

    /**
     * Pixel edge of each square thumbnail, computed once in init; for example, a 1080px-wide
     * display gives 1080 / 3 = 360.
     */
    private var itemWidth = 0
    /**
     * Invoked only by the camera tile, and null until setOnItemClick is called.
     */
    private var onItemClick: (() -> Unit)? = null

    init {
        updateItemWidth(context, LOAD_COLUMNS)
    }

    /**
     * The camera tile adds one position, so 10 media give 11 items.
     */
    override fun getItemCount() = if (showCameraTile) items.size + 1 else items.size

    override fun getItemViewType(position: Int) = if (showCameraTile && position == 0) {
        ITEM_TYPE_CAMERA_TILE
    } else {
        ITEM_TYPE_MEDIA
    }

    /**
     * Both view types share one layout and holder, and onBindViewHolder decides what each shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_hc_photo_layout, parent, false)
        return MediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // With the camera tile at position 0 every media index shifts by one, so position 1
            // maps to items[0].
            ITEM_TYPE_MEDIA -> holder.bind(
                items[if (showCameraTile) position - 1 else position],
                itemWidth,
                selectionListener
            )
            ITEM_TYPE_CAMERA_TILE -> holder.bindPlaceholder()
        }
    }

    /**
     * Uses the whole display's width rather than the parent's, and integer division drops any
     * remainder.
     */
    private fun updateItemWidth(context: Context, columnCount: Int) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        itemWidth = displayMetrics.widthPixels / columnCount
    }

    fun setOnItemClick(onClickListener: (() -> Unit)) {
        this.onItemClick = onClickListener
    }

    companion object {
        private const val ITEM_TYPE_MEDIA = 101
        private const val ITEM_TYPE_CAMERA_TILE = 100
        private const val LOAD_COLUMNS = 3
    }

    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: HcVideoItemBinding = HcVideoItemBinding.bind(itemView)

        fun bind(media: Media, size: Int, listener: MediaSelectionListener?) {
            // A null path loads File(""), leaving the placeholder. size() fixes the decode to a
            // square of the column width.
            binding.ivPhoto.load(File(media.path() ?: "")) {
                placeholder(R.drawable.hc_image_placeholder)
                size(size, size)
            }
            ViewUtils.setVisible(binding.videoIcon, media.type() == 3)
            binding.root.setOnClickListener { onMediaClick(media) }
            binding.checkbox.visibility = View.GONE
            // Clearing the listener before setting isChecked keeps a recycled holder's old
            // listener, bound to other media, from toggling selection.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.setOnClickListener { onMediaClick(media) }
            val isChecked = isSelected(media)
            binding.checkbox.isChecked = isChecked
            binding.transparentBg.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
            if (isChecked) {
                binding.checkbox.visibility = View.VISIBLE
            } else {
                binding.checkbox.visibility = View.GONE
            }
            // On a checkbox change, toggles the adapter selection and mirrors it into
            // FileSelectionManager by path before notifying the listener.
            binding.checkbox.setOnCheckedChangeListener(object : HCSmoothCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(checkBox: HCSmoothCheckBox, isChecked: Boolean) {
                    toggleSelection(media)
                    binding.transparentBg.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                    if (isChecked) {
                        binding.checkbox.visibility = View.VISIBLE
                        FileSelectionManager.select(media.path(), 1)
                    } else {
                        binding.checkbox.visibility = View.GONE
                        FileSelectionManager.deselect(media.path(), 1)
                    }
                    listener?.onSelectionChanged()
                }
            })
        }

        /**
         * The image comes from FileSelectionManager, and a tap runs the callback set through
         * setOnItemClick.
         */
        fun bindPlaceholder() {
            binding.ivPhoto.setImageResource(FileSelectionManager.placeholderDrawable())
            binding.checkbox.visibility = View.GONE
            binding.videoIcon.visibility = View.GONE
            itemView.setOnClickListener { onItemClick?.invoke() }
        }

        /**
         * When selectionMode() returns 1, selects by uri and notifies without touching the
         * checkbox. Otherwise it flips the checkbox, which is allowed when unchecking or when
         * isSelectionAllowed() is true.
         */
        private fun onMediaClick(media: Media) {
            when (FileSelectionManager.selectionMode()) {
                1 -> {
                    FileSelectionManager.select(media.uri(), 1)
                    selectionListener?.onSelectionChanged()
                }
                else -> {
                    if (binding.checkbox.isChecked || FileSelectionManager.isSelectionAllowed())
                        binding.checkbox.setChecked(!binding.checkbox.isChecked, true)
                }
            }
        }
    }
}
