/*
 * Extends the v3 editable row with optional start and end images, read from its own styleable.
 * Setup runs the parent setup first and then looks up the image views and the edit text. The edit
 * text's padding depends on whether a start image was given.
 */
package saldo.ui_utils.view_v3

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import saldo.ui_utils.R

class OneLineRowWithEditTextAndImages @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OneLineRowWithEditText(context, attrs, defStyleAttr) {

    override fun getViewId(attributes: TypedArray) = R.layout.v3_one_line_row_edittext_and_images

    override fun getAttributesRes() = R.styleable.OneLineRowWithEditTextAndImages

    override fun setupView(context: Context, attributes: TypedArray) {
        super.setupView(context, attributes)
        setupStartImage(attributes)
        // The end image is optional. When the attribute is absent, the end image view keeps
        // whatever the layout gives it.
        attributes.getDrawable(R.styleable.OneLineRowWithEditTextAndImages_endImage)
            ?.let { findViewById<ImageView>(R.id.endImageView).setImageDrawable(it) }
    }

    private fun setupStartImage(attributes: TypedArray) {
        val imageDrawable =
            attributes.getDrawable(R.styleable.OneLineRowWithEditTextAndImages_startImage)
        val paddingStartRes: Int
        // With a start image the text starts at _40sdp to clear it, and without one it starts at
        // _14sdp. End padding is always _40sdp and top and bottom are always _14sdp, so this call
        // replaces any padding set in the layout.
        if (imageDrawable != null) {
            paddingStartRes = R.dimen._40sdp
            findViewById<ImageView>(R.id.startImageView).setImageDrawable(imageDrawable)
        } else {
            paddingStartRes = R.dimen._14sdp
        }
        findViewById<AppCompatEditText>(R.id.tvEditText).setPadding(
            resources.getDimensionPixelSize(paddingStartRes),
            resources.getDimensionPixelSize(R.dimen._14sdp),
            resources.getDimensionPixelSize(R.dimen._40sdp),
            resources.getDimensionPixelSize(R.dimen._14sdp)
        )
    }
}
