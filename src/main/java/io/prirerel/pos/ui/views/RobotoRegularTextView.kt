/*
 * Text view with three constructors that all reach AppCompatTextView, after which init sets the
 * regular asset font; subclasses can change the font later with setCustomTypeface.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view drawn in the app's regular font (assets/fonts/roboto_regular.ttf); open for the
 * single-pick and keyboard-shortcut views built on it.
 */
open class RobotoRegularTextView : AppCompatTextView {
    /**
     * The context parameters accept null but are forced with !!, so passing a null context throws
     * a NullPointerException.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/roboto_regular.ttf")
    }

    /** Switches to another font from the app's assets, e.g. "fonts/roboto_bold.ttf". */
    fun setCustomTypeface(fontPath: String) {
        // fontPath is relative to the assets folder; createFromAsset throws if no font is found
        // there.
        typeface = Typeface.createFromAsset(context.assets, fontPath)
    }

    /** A plain click listener, for keys that must take every press however fast they come. */
    fun setOnClickListenerWithoutTimeLimitation(onClick: OnClickListener) = setOnClickListener(onClick)
}
