/*
 * Inflates the order-type dialog layout under AppTheme, with no parent, and asserts that every
 * label the layout itself must supply is non-empty: the first child of each of the three type
 * groups, the keyView inside the table, guests and delayed rows, and checkView.
 */
package io.prirerel.pos.ui.presentation.dialog_ordertype;

import static org.junit.Assert.assertFalse;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.prirerel.pos.R;

/** The order-type dialog's layout: the code sets no text on its type rows, table/guests/delayed rows or OK, so the layout must. */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeLayoutTest {
    @Test
    public void everyRowAndTheOkButtonCarryText() {
        // Wrapping the application in AppTheme lets attributes that the layout takes from the
        // theme resolve during inflation.
        View dialog = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.dialog_ordertype, null);
        for (int group : new int[] {R.id.takeawayViewGroup, R.id.dineinViewGroup, R.id.deliveryViewGroup}) {
            // Child 0 of each group is cast to TextView, so if a group's first child changes type
            // this fails with a ClassCastException rather than an assertion.
            assertFalse(((TextView) ((ViewGroup) dialog.findViewById(group)).getChildAt(0)).getText().toString().isEmpty());
        }
        for (int row : new int[] {R.id.tableView, R.id.guestsAmountView, R.id.delayedOrderView}) {
            // keyView is looked up inside each row, so each row's own label is checked even though
            // the three rows use the same id.
            assertFalse(((TextView) dialog.findViewById(row).findViewById(R.id.keyView)).getText().toString().isEmpty());
        }
        assertFalse(((TextView) dialog.findViewById(R.id.checkView)).getText().toString().isEmpty());
    }
}
