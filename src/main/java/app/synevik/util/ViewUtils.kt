/*
 * Collects view extensions for fading and visibility, hiding the keyboard and moving focus on
 * taps, filling avatar views, adding list dividers and reporting scroll progress. Each helper acts
 * on the receiver it extends and keeps no state shared with the others; only the touch listener
 * remembers the time of the last press.
 */
package app.synevik.util

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.clear
import com.tornelin.widget.AvatarDrawable
import com.tornelin.widget.AvatarView
import com.synevik.library.R
import decoration.DividerDecoration

fun View.animateVisible(duration: Long = 100L) {
    if (visibility != View.VISIBLE) {
        // Alpha is reset first so the fade always starts from transparent. Views that are already
        // visible fade on from their current alpha, so repeated calls don't restart the fade.
        alpha = 0f
        visibility = View.VISIBLE
        animate()
            .setDuration(duration)
            .alpha(1f)
    } else {
        // A running fade-out is cancelled, so its end action doesn't hide the view.
        animate().cancel()
        animate()
            .setDuration(duration)
            .alpha(1f)
    }
}

/**
 * A view already GONE is left untouched; one still fading out is not yet GONE, so a second call
 * starts the fade again. Alpha stays 0 afterwards, which animateVisible resets.
 */
fun View.animateGone(duration: Long = 100L) {
    if (visibility != View.GONE) {
        animate()
            .setDuration(duration)
            .alpha(0f)
            .withEndAction {
                visibility = View.GONE
            }
    }
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Unlike setVisibleOrInvisible, a hidden view here also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Hides the keyboard, then makes the given owner, or the touched view when none is given,
 * focusable and focused so focus moves there; the callback runs last.
 */
private fun focusAndDismissKeyboard(keyboardOwner: View?, focusCallback: (() -> Unit)?, view: View) {
    view.context.hideKeyboard()
    val focusedView = keyboardOwner ?: view
    focusedView.apply {
        isFocusable = true
        isClickable = true
        isFocusableInTouchMode = true
        requestFocus()
    }
    focusCallback?.invoke()
}



fun EditText.getTextString(): String? {
    return text?.toString()
}

fun ImageView.setTint(@ColorInt color: Int) {
    // SRC_IN keeps the image's alpha and replaces its colors with the given one.
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

// Tints the drawable with a color resolved through the given context
fun Drawable.setColorFilterFromTheme(context: Context, @ColorRes color: Int) {
    colorFilter = PorterDuffColorFilter(context.getColorCompat(color), PorterDuff.Mode.SRC_IN)
}

// Resolves a color through this view's context
fun View.getThemeColor(@ColorRes color: Int) = context.getColorCompat(color)

// A quick tap, or a drag below the view's bottom edge, hides the keyboard and moves the focus
fun View?.setDismissKeyboardOnTap(toFocus: View? = null, onFocusCallback: (() ->Unit)? = null) {
    // A null receiver attaches no listener.
    val view = this ?: return
    view.setOnTouchListener(object : View.OnTouchListener {
        private var downTime: Long = 0
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    // Every branch returns false, so the event is never consumed and the view's
                    // own touch handling still runs.
                    return false
                }
                MotionEvent.ACTION_UP -> {
                    // A press at 1000 ms released before 1400 ms counts as a tap; a longer press
                    // only passes the event on.
                    if (downTime + 400 > System.currentTimeMillis()) {
                        focusAndDismissKeyboard(toFocus, onFocusCallback, v)
                        // The tap is also reported as a click on the view.
                        view.performClick()
                    }
                    return false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (event.y > view.bottom) {
                        // This can run on many move events during one drag, hiding the keyboard
                        // each time.
                        focusAndDismissKeyboard(toFocus, onFocusCallback, v)
                    }
                }
            }
            return false
        }
    })
}

fun AvatarView.setAvatar(
    url: String?,
    name: String?,
    @ColorInt bgColor: Int,
    placeholder: Drawable? = null,
    @ColorInt textColor: Int? = null) {

    val letters = Initials.initialsName(name)
    // Clears any earlier image request for this view before the placeholder and new image are set.
    clear()

    // Text defaults to white when no color is given.
    this.setTextColor(textColor ?: Color.WHITE)
    this.setBackgroundPlaceholderColor(bgColor)
    this.setPlaceholderText(letters)
    this.setVolumetricType(AvatarDrawable.Volumetric.PLACEHOLDER)
    this.setTextTypeface(ResourcesCompat.getFont(this.context, R.font.open_sans_medium))
    // A non-blank URL loads the image; otherwise the given placeholder is shown, or the image is
    // emptied when there is none.
    if (!url.isNullOrBlank()) {
        (this as ImageView).loadImage(url)
    } else {
        placeholder?.let {
            this.setImageDrawable(it)
        } ?: run {
            this.setImageDrawable(null)
            this.clear()
        }
    }
}

fun View?.removeFromParent() {
    // Returns quietly for a null view, a detached view or a parent that is not a ViewGroup.
    if (this == null) return
    if (this.parent == null) return
    if (this.parent !is ViewGroup) return
    (this.parent as ViewGroup).removeView(this)
}

fun RecyclerView.addDividerDecoration(
    orientation: Int = 1,
    paddingStart: Int = 0,
    paddingEnd: Int = 0,
    dividerHeight: Int = context.dpToPx(1),
    color: Int? = null,
    reversePadding: Boolean = true,
    filter: DividerDecoration.DividerFilter? = null,
) {
    // Without a color a fixed default fills the divider, while the null color is still passed on
    // to the decoration.
    val colorDrawable = ColorDrawable(color ?: 0x33000000)
    val decoration =
        DividerDecoration(
            colorDrawable,
            if (reversePadding) paddingStart else paddingEnd,
            if (reversePadding) paddingEnd else paddingStart,
            color,
            dividerHeight,
            filter
        )
    decoration.setOrientation(orientation)
    addItemDecoration(decoration)
}

/**
 * False when the layout manager is not a LinearLayoutManager, since a null position never equals
 * the given one.
 */
fun RecyclerView.isFirstCompletelyVisible(position: Int): Boolean =
    (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == position

fun ViewGroup?.getChildOrNull(childIndex: Int?): View? {
    if (this == null) return null
    if (childIndex == null) return null
    val indices = 0 until this.childCount
    // Out-of-range indices, negatives included, give null instead of an exception.
    if (!indices.contains(childIndex)) return null
    return getChildAt(childIndex)
}

/**
 * Reports how far the list is scrolled towards its end after every scroll: 0 at the top, 1 at the
 * end or when the list cannot scroll at all.
 */
fun RecyclerView.addSlideOffsetListener(listener: (Float) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Range is the scrollable distance: a range of 1000 and an extent of 400 give 600, so
            // a scroll offset of 300 reports 0.5.
            val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
            // Only vertical scrolling is measured, and a list that cannot scroll further down
            // reports 1 even if the offset math would give less.
            val offset = if (range <= 0 || !recyclerView.canScrollVertically(1)) 1f
            else recyclerView.computeVerticalScrollOffset().toFloat() / range
            listener(offset.coerceIn(0f, 1f))
        }
    })
}
