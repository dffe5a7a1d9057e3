/*
 * A row layout that inflates an icon, a primary text and an optional image, fills them from XML
 * attributes, and lets code change the text or image later. The constructor reads the styled
 * attributes once and recycles them. setImage picks a loading path from the runtime type of its
 * argument. setEnabled dims and toggles each child before enabling the row itself.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import saldo.ui_utils.R
import saldo.ui_utils.extensions.visible

class OneLineRowWithImage @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_one_line_row_image, this)
    // Each optional attribute below is applied only when present, so the inflated layout keeps its
    // own text, hint, image and colors where XML leaves them out.
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.OneLineRowWithImage)
    findViewById<AppCompatImageView>(R.id.ivIcon).setImageDrawable(
      attributes.getDrawable(
        R.styleable.OneLineRowWithImage_icon
      )
    )
    val text = attributes.getString(R.styleable.OneLineRowWithImage_text)
    if (text != null) {
      findViewById<AppCompatTextView>(R.id.tvPrimaryText).text = text
    }
    val hint = attributes.getString(R.styleable.OneLineRowWithImage_hint)
    if (hint != null) {
      findViewById<AppCompatTextView>(R.id.tvPrimaryText).hint = hint
    }
    val image = attributes.getDrawable(R.styleable.OneLineRowWithImage_image)
    if (image != null) {
      // The image view is shown only when an image attribute is given; otherwise its visibility
      // comes from the inflated layout.
      findViewById<AppCompatImageView>(R.id.ivImage).visible(true)
      findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(
        image
      )
    }

    // -1 marks a missing color, so the tint and the text color stay untouched when these
    // attributes are absent.
    val iconColor = attributes.getColor(R.styleable.OneLineRowWithImage_iconColor, -1)
    if (iconColor != -1) {
      findViewById<AppCompatImageView>(R.id.ivIcon).imageTintList = ColorStateList.valueOf(
        iconColor
      )
    }

    val textColor = attributes.getColor(R.styleable.OneLineRowWithImage_textColor, -1)
    if (textColor != -1) {
      findViewById<AppCompatTextView>(R.id.tvPrimaryText).setTextColor(textColor)
    }
    attributes.recycle()
  }

  fun setText(text: CharSequence) {
    findViewById<AppCompatTextView>(R.id.tvPrimaryText).text = text
  }

  fun setText(@StringRes text: Int) {
    findViewById<AppCompatTextView>(R.id.tvPrimaryText).setText(text)
  }

  fun <T> setImage(icon: T?) {
    // A null argument hides the image and loads nothing; any non-null value shows the view before
    // loading it.
    findViewById<AppCompatImageView>(R.id.ivImage).visible(icon != null)
    icon?.run {
      when (icon) {
        is Int -> {
          findViewById<AppCompatImageView>(R.id.ivImage).setImageResource(icon)
        }
        is Drawable -> {
          findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(icon)
        }
        is Bitmap -> {
          findViewById<AppCompatImageView>(R.id.ivImage).setImageBitmap(icon)
        }
        is Uri -> {
          // Uris load through Glide with a 300000 ms timeout and with disk and memory caching both
          // off, so every call fetches the image again.
          Glide.with(this@OneLineRowWithImage)
            .load(icon)
            .timeout(300000)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(findViewById<AppCompatImageView>(R.id.ivImage))
        }
        else -> {
          throw RuntimeException("icon class is unsupported: $icon")
        }
      }
    }
  }

  override fun setEnabled(enabled: Boolean) {
    // Disabled children drop to 40% opacity, so a row that is disabled and then re-enabled takes
    // each child from 1 to 0.4 and back to 1.
    val alpha = if (enabled) 1f else 0.4f
    for (i in 0..childCount) {
      getChildAt(i)?.run {
        this.alpha = alpha
        this.isEnabled = enabled
      }
    }
    super.setEnabled(enabled)
  }
}
