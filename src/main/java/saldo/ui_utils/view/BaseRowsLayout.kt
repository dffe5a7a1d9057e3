/*
 * Base for row views built on ConstraintLayout. A subclass supplies the styleable array and, from
 * it, the layout to inflate, and may read extra attributes in setupView. After that, the shared
 * title, hint, value, value hint, icon and icon visibility attributes are applied to views found
 * by id. The ids come from overridable getters, and nearly every setter looks its view up again
 * and does nothing when the layout lacks that id.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import saldo.ui_utils.R
import saldo.ui_utils.extensions.visible

abstract class BaseRowsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The abstract methods are called from the superclass init, before the subclass's own
        // properties are initialized, so overrides must not depend on them.
        val typedArray = context.obtainStyledAttributes(attrs, getAttributesRes())
        // Inflating with this as root attaches the chosen layout directly, so setupView and the
        // base attributes can find its children.
        inflate(context, getViewId(typedArray), this)
        setupView(context, typedArray)
        typedArray.recycle()
        // Runs after setupView with a separate TypedArray, so base attributes overwrite anything
        // setupView set on the same title, value or icon views.
        setupBaseViews(context, attrs)
    }

    @LayoutRes
    abstract fun getViewId(attributes: TypedArray): Int

    abstract fun getAttributesRes(): IntArray

    private fun setupBaseViews(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseRowsLayout)
        typedArray.getString(R.styleable.BaseRowsLayout_text)?.let { findViewById<TextView>(getTitleId())?.text = it }
        typedArray.getString(R.styleable.BaseRowsLayout_hint)?.let { findViewById<TextView>(getTitleId())?.hint = it }
        typedArray.getString(R.styleable.BaseRowsLayout_value)?.let { findViewById<TextView>(getValueId())?.text = it }
        typedArray.getString(R.styleable.BaseRowsLayout_valueHint)?.let { findViewById<TextView>(getValueId())?.hint = it }

        // A resource id of 0 means no icon attribute, which leaves the image from the layout
        // unchanged.
        typedArray.getResourceId(R.styleable.BaseRowsLayout_icon, 0)
            .takeIf { it != 0 }
            ?.let {
                findViewById<ImageView>(getLogoId())?.setImageResource(it)
            }

        // Maps 0 to VISIBLE, 1 to INVISIBLE and any other value to GONE. With the default 0, the
        // icon is made visible even if the layout declared it hidden.
        typedArray.getInt(R.styleable.BaseRowsLayout_iconVisibility, 0).let {
            val value = when (it) {
                0 -> View.VISIBLE
                1 -> View.INVISIBLE
                else -> View.GONE
            }
            findViewById<ImageView>(getLogoId())?.visibility = value
        }
        typedArray.recycle()
    }

    /**
     * Receives the TypedArray from getAttributesRes before it is recycled and before the base
     * attributes are applied; the default reads nothing.
     */
    protected open fun setupView(context: Context, attributes: TypedArray) {
    }

    @IdRes
    protected open fun getLogoId(): Int = R.id.iconView

    @IdRes
    protected open fun getTitleId(): Int = R.id.titleView

    @IdRes
    protected open fun getValueId(): Int = R.id.valueView

    fun setLogoVisibility(visibilityFlag: Int) {
        findViewById<View>(getLogoId())?.visibility = visibilityFlag
    }

    fun setText(text: CharSequence?) {
        findViewById<TextView>(getTitleId())?.let {
            it.text = text
        }
    }

    fun setText(text: SpannableString?) {
        findViewById<TextView>(getTitleId())?.let {
            it.text = text
        }
    }

    fun setText(@StringRes resId: Int) {
        findViewById<TextView>(getTitleId())?.let {
            it.setText(resId)
        }
    }

    fun setHint(@StringRes stringRes: Int) {
        findViewById<TextView>(getTitleId())?.let {
            it.setHint(stringRes)
        }
    }

    fun setHint(text: String) {
        findViewById<TextView>(getTitleId())?.let {
            it.hint = text
        }
    }

    fun setHint(text: SpannableString?) {
        findViewById<TextView>(getTitleId()).hint = text
    }

    open fun setValue(text: String?) {
        findViewById<TextView>(getValueId())?.let {
            it.text = text
        }
    }

    open fun setValue(@StringRes resId: Int) {
        findViewById<TextView>(getValueId())?.let {
            it.setText(resId)
        }
    }

    open fun setHintValue(text: String?) {
        findViewById<TextView>(getValueId())?.let {
            it.hint = text
        }
    }

    open fun setHintValue(@StringRes resId: Int) {
        findViewById<TextView>(getValueId())?.let {
            it.setHint(resId)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabling fades each child to 0.4 alpha and disables it; enabling sets alpha back to
        // 1.0, replacing any alpha a child had set.
        val alpha = if (enabled) 1.0f else 0.4f
        for (i in 0..childCount) {
            getChildAt(i)?.let {
                it.alpha = alpha
                it.isEnabled = enabled
            }
        }
        super.setEnabled(enabled)
    }

    /**
     * Sets icon image into [ImageView]
     *
     * @param icon must be resource id, bitmap or drawable
     *
     * @param T resource for [ImageView]
     * */
    fun <T : Any?> setIcon(icon: T) {
        val imageView = findViewById<ImageView>(getLogoId())
        // Visibility is set from whether icon is non-null before the type check. A null icon only
        // changes visibility and returns, and an unsupported type throws after the view was
        // already set visible.
        imageView?.visible(icon != null)

        icon ?: return

        when (icon) {
            is Int -> imageView.setImageResource(icon)
            is Drawable -> imageView.setImageDrawable(icon)
            is Bitmap -> imageView.setImageBitmap(icon)
            else -> throw RuntimeException("icon class is unsupported: $icon")
        }
    }

}
