/*
 * Inflates its layout into itself and exposes setters for the input's listeners and colours. One
 * TextWatcher on the input drives both the clear icon's visibility and the optional
 * afterTextChanged callback. The right icon is hidden here and never shown by this class.
 * attachRecyclerView and clearFocus both take the focus from the inner input, which holds it
 * instead of this view.
 */
package com.synevik.library.utils.views.search_view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import binding.SearchFieldBinding

/**
 * The knowledge-base search field: a left icon, the text input and a clear icon shown while there
 * is text. A scroll of the attached list takes the focus out of the field.
 */
class SearchFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SearchFieldBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is null until setAfterTextChangedListener is called, and each later call replaces the
     * previous listener.
     */
    private var afterTextChanged: ((String) -> Unit)? = null

    init {
        binding.iconRight.isVisible = false
        binding.iconClear.isVisible = false
        binding.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This runs on every edit, including the one setOnClearIconClick makes by emptying
                // the field. A clear therefore hides the icon and reports an empty string before
                // the clear listener runs.
                binding.iconClear.isVisible = !s.isNullOrEmpty()
                afterTextChanged?.invoke(s?.toString().orEmpty())
            }
        })
    }

    fun setIconLeft(@DrawableRes icon: Int) {
        binding.iconLeft.setImageResource(icon)
    }

    fun setAfterTextChangedListener(listener: (String) -> Unit) {
        afterTextChanged = listener
    }

    fun setEditorActionListener(listener: (TextView?, Int, KeyEvent?) -> Boolean) {
        // The listener's return value is passed back, so returning true consumes the editor
        // action.
        binding.text.setOnEditorActionListener { v, actionId, event -> listener(v, actionId, event) }
    }

    fun setOnInputClickListener(listener: () -> Unit) {
        binding.text.setOnClickListener { listener() }
    }

    fun setOnFocusChangedListener(listener: (Boolean) -> Unit) {
        binding.text.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    /** The clear icon empties the field first, then tells the listener. */
    fun setOnClearIconClick(listener: () -> Unit) {
        binding.iconClear.setOnClickListener {
            binding.text.text = null
            listener()
        }
    }

    fun attachRecyclerView(list: RecyclerView) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a touch drag clears the focus. Scrolls started in code, which
                // never enter the dragging state, leave it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) binding.text.clearFocus()
            }
        })
    }

    override fun clearFocus() {
        // The inner input is cleared first because it holds the focus, not this FrameLayout.
        binding.text.clearFocus()
        super.clearFocus()
    }

    fun setIconTint(@ColorInt color: Int) {
        binding.iconLeft.imageTintList = ColorStateList.valueOf(color)
    }

    fun setIconClearTint(@ColorInt color: Int) {
        binding.iconClear.imageTintList = ColorStateList.valueOf(color)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.text.setTextColor(color)
    }

    fun setHintColor(@ColorInt color: Int) {
        binding.text.setHintTextColor(color)
    }

    fun setInputBackgroundColor(@ColorInt color: Int) {
        binding.cardView.setCardBackgroundColor(color)
    }
}
