package saldo.ui_utils

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import saldo.ui_utils.view_v3.with_background.TwoLineRowWithSwitch

@RunWith(RobolectricTestRunner::class)
class RowViewTest {
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), R.style.Theme_AppCompat_Light
    )

    private fun row(vararg attrs: Pair<Int, String>): TwoLineRowWithSwitch {
        val set = Robolectric.buildAttributeSet()
        attrs.forEach { (attr, value) -> set.addAttribute(attr, value) }
        return TwoLineRowWithSwitch(context, set.build())
    }

    @Test
    fun switchRowShowsTheTitleAndValueItWasGiven() {
        val row = row(R.attr.text to "Tips", R.attr.value to "10%")
        assertEquals("Tips", row.findViewById<TextView>(R.id.keyView).text.toString())
        val valueView = row.findViewById<TextView>(R.id.valueView)
        assertEquals("10%", valueView.text.toString())
        assertEquals(View.VISIBLE, valueView.visibility)

        val withoutValue = row(R.attr.text to "Tips")
        assertEquals(View.GONE, withoutValue.findViewById<TextView>(R.id.valueView).visibility)
    }
}
