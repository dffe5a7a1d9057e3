/*
 * A FrameLayout that inflates a message area (title, optional subtitle, optional icon) and a
 * progress indicator, and switches between them. The show methods make the message area visible
 * and hide the indicator. The loading methods hide the message area and drive the indicator, and
 * hidePlaceholder hides both. While the view is attached to a window, a height listener keeps both
 * containers at the same height; it is attached in onAttachedToWindow and detached in
 * onDetachedFromWindow. The string-resource overloads resolve their text through context and
 * delegate to the CharSequence versions.
 */
package com.synevik.library.utils.views.placeholder

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import binding.DataPlaceholderBinding
import app.settings.VisibleHeightListener

class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout right away.
     */
    private val binding = DataPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)

    private val layoutObserver = VisibleHeightListener()

    init {
        // The indicator starts hidden; the message area keeps whatever visibility the inflated
        // layout gives it.
        binding.progressIndicator.hide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every height the listener reports is copied onto both the placeholder and progress
        // containers, so whichever one is showing fills the same visible area. An unchanged height
        // is left alone: setting it again asks for another layout, which reports it again.
        layoutObserver.attach(this) {
            if (binding.placeholderContainer.layoutParams.height != it) binding.placeholderContainer.updateLayoutParams {
                height = it
            }
            if (binding.progressContainer.layoutParams.height != it) binding.progressContainer.updateLayoutParams {
                height = it
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the height callbacks once the view leaves the window; the next attach registers
        // the listener again.
        layoutObserver.detach()
    }

    fun setPlaceholderColor(@ColorInt color: Int) {
        binding.placeholderTitle.setTextColor(color)
        binding.placeholderSubtitle.setTextColor(color)
    }

    fun setProgressColor(@ColorInt color: Int) {
        binding.progressIndicator.setIndicatorColor(color)
    }

    /**
     * setLoading(true) goes through applyLoading, which also hides the message area;
     * setLoading(false) only hides the indicator and leaves the message area as it was, so a show
     * method is needed to display text again.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            applyLoading()
        } else {
            // Loading done: the indicator is hidden.
            setAnimating(false)
        }
    }

    /**
     * Whatever the flag, the message area is hidden; the flag only picks which indicator state is
     * shown.
     */
    fun applyLoading(loading: Boolean = true) {
        binding.placeholderContainer.isVisible = false
        if (loading) {
            binding.progressIndicator.showLoading()
        } else {
            binding.progressIndicator.showIdle()
        }
    }

    fun showPlaceholder(text: CharSequence, @DrawableRes icon: Int?) {
        binding.placeholderContainer.isVisible = true
        // This single-line form always hides the subtitle, so one left over from
        // showPlaceholderDetails does not stay on screen.
        binding.placeholderSubtitle.isVisible = false
        binding.progressIndicator.hide()
        // With a null icon the view is hidden but keeps its previous image.
        binding.placeholderIcon.isVisible = icon != null
        if (icon != null) {
            binding.placeholderIcon.setImageResource(icon)
        }
        binding.placeholderTitle.text = text
    }

    fun showPlaceholderText(text: Int, @DrawableRes icon: Int? = null) {
        showPlaceholder(context.getString(text), icon)
    }

    fun showPlaceholderDetails(
        title: CharSequence,
        subtitle: CharSequence,
        @DrawableRes icon: Int?
    ) {
        binding.placeholderContainer.isVisible = true
        // A blank subtitle such as "  " hides the subtitle view, though its text is still set
        // below.
        binding.placeholderSubtitle.isVisible = subtitle.isNotBlank()
        binding.progressIndicator.hide()
        binding.placeholderIcon.isVisible = icon != null
        if (icon != null) {
            binding.placeholderIcon.setImageResource(icon)
        }
        binding.placeholderTitle.text = title
        binding.placeholderSubtitle.text = subtitle
    }

    fun showPlaceholderDetails(
        @StringRes title: Int,
        @StringRes subtitle: Int,
        @DrawableRes icon: Int?
    ) {
        showPlaceholderDetails(context.getString(title), context.getString(subtitle), icon)
    }

    /**
     * Resolves the resource and calls showPlaceholder, the same path as showPlaceholderText.
     */
    fun showPlaceholderMessage(message: Int, @DrawableRes icon: Int? = null) {
        showPlaceholder(context.getString(message), icon)
    }

    /**
     * Unlike applyLoading, this leaves the message area untouched, so a message and the indicator
     * can be visible together.
     */
    fun setAnimating(animating: Boolean = true) {
        if (animating) {
            binding.progressIndicator.showAnimating()
        } else {
            binding.progressIndicator.hide()
        }
    }

    fun setImageTint(@ColorInt color: Int) {
        // SRC_IN paints the colour only where the icon is opaque, keeping its shape.
        binding.placeholderIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * After this, nothing shows until a show, loading or animating call.
     */
    fun hidePlaceholder() {
        binding.progressIndicator.hide()
        binding.placeholderContainer.isVisible = false
    }
}
