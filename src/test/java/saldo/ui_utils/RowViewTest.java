/*
 * Builds TwoLineRowWithSwitch rows from Robolectric attribute sets under an AppCompat light theme.
 * The text attribute must land in keyView and the value attribute in a visible valueView. A row
 * built without a value must set valueView to GONE.
 */
package saldo.ui_utils;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;
import saldo.ui_utils.view_v3.with_background.TwoLineRowWithSwitch;

@RunWith(RobolectricTestRunner.class)
public class RowViewTest {
    /**
     * An AppCompat theme wraps the application so the row's themed attributes resolve when it
     * inflates.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);

    private TwoLineRowWithSwitch row(String title, String value) {
        AttributeSetBuilder attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.text, title);
        // The value attribute is added only when one is given, so a null value builds a row with
        // no value attribute at all.
        if (value != null) {
            attrs.addAttribute(R.attr.value, value);
        }
        return new TwoLineRowWithSwitch(context, attrs.build());
    }

    @Test
    public void switchRowShowsTheTitleAndValueItWasGiven() {
        TwoLineRowWithSwitch row = row("Tips", "10%");
        assertEquals("Tips", ((TextView) row.findViewById(R.id.keyView)).getText().toString());
        TextView valueView = row.findViewById(R.id.valueView);
        assertEquals("10%", valueView.getText().toString());
        assertEquals(View.VISIBLE, valueView.getVisibility());

        TwoLineRowWithSwitch withoutValue = row("Tips", null);
        // GONE rather than INVISIBLE, so a row without a value takes no space for it.
        assertEquals(View.GONE, withoutValue.findViewById(R.id.valueView).getVisibility());
    }
}
