/*
 * A tappable row that toggles between two texts read from XML attributes, showing text1 when
 * expanded and text2 when collapsed. Each click on the row flips isExpanded, swaps the text, and
 * animates the arrow to 180° or back to 0°.
 */
package saldo.ui_utils.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import saldo.ui_utils.R
import saldo.ui_utils.extensions.setOnSafeClickListener

class OneLineExpandRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {

	private var textView: TextView? = null
	private var arrowView: ImageView? = null
	private var text1: String? = null
	private var text2: String? = null
	private var isExpanded: Boolean = false

	init{
		inflate(context, R.layout.view_one_line_expand_row, this)

		textView = findViewById(R.id.text)
		arrowView = findViewById(R.id.arrowImage)

		val typedArray = context.obtainStyledAttributes(
				attrs,
				R.styleable.OneLineExpandRow)

		text1 = typedArray.getString(R.styleable.OneLineExpandRow_text1)
		text2 = typedArray.getString(R.styleable.OneLineExpandRow_text2)
		isExpanded = typedArray.getBoolean(R.styleable.OneLineExpandRow_expanded, false)

		// The initial state sets only the text; the arrow's rotation changes only on clicks.
		if(isExpanded)
		{
			textView?.text = text1
		}
		else
		{
			textView?.text = text2
		}

		typedArray.recycle()

		this.setOnSafeClickListener {

			isExpanded = !isExpanded
			if (isExpanded) {
				textView?.text = text1
				// Rotation targets are absolute, so rapid repeated taps still settle at 180° or 0°
				// rather than accumulating.
				arrowView?.animate()?.rotation(180f)?.start()
			} else {
				textView?.text = text2
				arrowView?.animate()?.rotation(0f)?.start()
			}
		}
	}
}
