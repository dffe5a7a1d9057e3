/*
 * Binds CashAmountEnteringFacade to an EditText and a PaymentKeyboard and presses keys by their
 * captions. Each digit shifts in at the cents end, and the delete key shifts the last digit out.
 * From 0.00, keys 1, 2 and 3 give 0.01, 0.12 and 1.23, and delete returns to 0.12.
 */
package io.prirerel.pos.ui.views.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import io.prirerel.pos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CashAmountEnteringFacadeTest {

    @Test
    public void keyboardDigitsShiftInAsCentsAndDeleteShiftsThemOut() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        PaymentKeyboard keyboard = new PaymentKeyboard(app);
        EditText amount = new EditText(app);
        // The field starts at 0.00, the base that the shifted digits build on.
        amount.setText("0.00");
        new CashAmountEnteringFacade().bind(amount, keyboard);

        for (String digit : new String[]{"1", "2", "3"}) key(keyboard, digit).performClick();
        assertEquals("1.23", amount.getText().toString());
        // U+232B is the erase-to-the-left sign that serves as the delete key's caption.
        key(keyboard, "\u232B").performClick();
        assertEquals("0.12", amount.getText().toString());
    }

    /**
     * Depth-first search for the first TextView whose text equals the caption; it returns null if
     * none does, and performClick on that null throws.
     */
    private static View key(View view, String caption) {
        if (view instanceof TextView && caption.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), caption);
                if (found != null) return found;
            }
        }
        return null;
    }
}
