/*
 * Shows a preview for one video URL. On construction it asks the optional listener to load preview
 * data. When the callback delivers it, the view stores the model and fills in the thumbnail and
 * title. A preview titled "Not found", or one with no URL, is shown as a generated "404" bitmap
 * instead. A click passes the stored model, which may still be null, to the listener, and a long
 * click is always consumed.
 */
package app.chat.media

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.synevik.util.animateVisible
import app.synevik.util.createTextBitmap
import app.synevik.util.getColorCompat
import app.synevik.util.loadImage
import app.theme.ThemeController
import binding.PartVideoBinding
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.utils.views.messages.HcMessageView

internal class TextView2(
    context: Context,
    private val videoUrl: String,
    private val textSize: Float = 0f,
    private val typeface: Typeface? = null,
    private val listener: HcMessageView.TextListener? = null

    ) : FrameLayout(
    context
), ThemeController.ThemeListener {

    private val binding = PartVideoBinding.inflate(LayoutInflater.from(context), this, true)

    var videoPreviewModel: VideoPreviewModel? = null

    init {
        initViews()
    }

    private fun initViews() {
        // Without a listener nothing is loaded, so the preview stays empty and clicks do nothing.
        listener?.loadPreview(videoUrl) {
            videoPreviewModel = it
            bindPreview(
                it.url, it.thumbnailUrl, it.videoTitle, it.videoTitle == "Not found"
            )
        }


        with(binding.title) {
            // Zero is the default and keeps the layout's own text size; any other value is applied
            // in pixels.
            if (textSize != 0f) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            typeface?.let {
                setTypeface(it)
            }
        }

        setOnClickListener {
            listener?.onPreviewClick(videoPreviewModel)
        }
        setOnLongClickListener {
            listener?.onLongClick()
            true
        }
    }

    private fun bindPreview(
        url: String?,
        thumbnailUrl: String?,
        title: String?,
        isNotFound: Boolean
    ) {


        if (isNotFound || url == null) {
            with(binding) {
                val context = context
                val textColor = context.getColorCompat(R.color.hc_color_not_found_other)
                val backgroundColor = context.getColorCompat(android.R.color.black)
                // The bitmap's size comes from the preview's width and height dimension resources.
                val width = context.resources.getDimensionPixelSize(R.dimen.hc_max_preview_elements_wight)
                val height = context.resources.getDimensionPixelSize(R.dimen.hc_video_preview_height)

                val notFoundBitmap = "404".createTextBitmap(
                    textColor = textColor,
                    backgroundColor = backgroundColor,
                    width = width,
                    height = height
                )

                image.setImageBitmap(notFoundBitmap)
            }
            // The title is left unchanged in the not-found case.
            return
        }

        with(binding) {
            this.title.text = title

            // Fades in only a hidden title, so binding again while it is visible doesn't replay
            // the animation.
            if (this.title.visibility != View.VISIBLE) {
                this.title.animateVisible(200)
            }

            image.loadImage(thumbnailUrl)
        }
    }

    override fun onThemeChanged(themeController: ThemeController) {
    }
}
