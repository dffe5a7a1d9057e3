/*
 * Builds a horizontal bar from an inflated layout holding an image and a text view, filled from
 * XML attributes when constructed. Callers can then swap the text and toggle enabled state. The
 * child views are looked up lazily, so they resolve only after the init block has inflated the
 * layout, and every later call relies on that.
 */
package saldo.ui_utils.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import saldo.ui_utils.R

class ActionBarContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(
    context, attrs, defStyleAttr
) {

    private val imageView by lazy { findViewById<ImageView>(R.id.image) }
    private val textView by lazy { findViewById<TextView>(R.id.text) }

    init {
        // Inflation must come before reading the attributes, because the lazy image and text
        // lookups below need the children present.
        inflate(context, R.layout.view_action_bar_content, this)
        context.obtainStyledAttributes(attrs, R.styleable.ActionBarContent).run {
            getDrawable(R.styleable.ActionBarContent_image)?.let { imageView.setImageDrawable(it) }
            getString(R.styleable.ActionBarContent_text)?.let { textView.text = it }
            getString(R.styleable.ActionBarContent_hint)?.let { textView.hint = it }
            // Defaults to enabled when the attribute is absent; this disables or enables the
            // container and both children together.
            setEnable(getBoolean(R.styleable.ActionBarContent_enable, true))
            recycle()
        }
    }

    fun setText(text: String?) {
        textView.text = text
    }

    fun setText(resId: Int) {
        textView.setText(resId)
    }

    fun text(): CharSequence? = textView.text

    fun setEnable(enable: Boolean) {
        isEnabled = enable
        textView.isEnabled = enable
        imageView.isEnabled = enable
    }
}
