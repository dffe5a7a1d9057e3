/*
 * Builds a row that puts an icon and an image around an embedded two-line row, forwarding text
 * attributes to that inner row. Attributes are read once in init, and later changes go through the
 * setters, which change only the primary and secondary text, the icon and the image. Images from a
 * Uri load asynchronously through Glide and are circle-cropped, while other image sources are
 * shown as given.
 */
package saldo.ui_utils.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.view_two_line_row_image.view.*
import saldo.ui_utils.R
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.visible

class TwoLineRowWithImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
    : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_two_line_row_image, this)

        // Hints can only be set here from XML; no method below changes them later.
        context.obtainStyledAttributes(attrs, R.styleable.TwoLineRowWithImage).apply {
            ivIcon.setImageDrawable(getDrawable(R.styleable.TwoLineRowWithImage_icon))
            twoLineRow.setText(getString(R.styleable.TwoLineRowWithImage_text))
            twoLineRow.setHint(getString(R.styleable.TwoLineRowWithImage_hint))
            twoLineRow.setSecondaryText(getString(R.styleable.TwoLineRowWithImage_secondaryText))
            twoLineRow.setSecondaryHint(getString(R.styleable.TwoLineRowWithImage_secondaryHint))

            recycle()
        }
    }

    fun setText(text: CharSequence?) {
        twoLineRow.setText(text?.toString())
    }

    fun setSecondaryText(text: CharSequence?) {
        twoLineRow.setSecondaryText(text?.toString())
    }

    /**
     * Same rules as the image setter: null hides the icon, an Int is a resource ID, and unknown
     * types throw.
     */
    fun <T> setIcon(icon: T) {
        ivIcon.visible(icon != null)
        if (icon == null) return
        when (icon) {
            is Int -> ivIcon.setImageResource(icon)
            is Drawable -> ivIcon.setImageDrawable(icon)
            is Bitmap -> ivIcon.setImageBitmap(icon)
            else -> throw RuntimeException("icon class is unsupported: $icon")
        }
    }

    fun <T> setImage(imageSource: T) {
        ivImage.visible(imageSource != null)
        if (imageSource == null) return
        when (imageSource) {
            is Int -> ivImage.setImageResource(imageSource)
            is Drawable -> ivImage.setImageDrawable(imageSource)
            is Bitmap -> ivImage.setImageBitmap(imageSource)
            is Uri -> {
                // The timeout is 300000 ms, that is five minutes; with both caches off, every call
                // fetches the Uri again.
                Glide.with(this)
                    .load(imageSource)
                    .timeout(300000)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(RequestOptions.circleCropTransform())
                    .into(ivImage)
            }
            else -> throw RuntimeException("icon class is unsupported: $imageSource")
        }
    }

    fun setOnClickImage(action: () -> Unit) {
        // The safe call lets this run even when ivImage is null, and only the given action runs on
        // a click.
        ivImage?.setOnSafeClickListener {
            action()
        }
    }
}
