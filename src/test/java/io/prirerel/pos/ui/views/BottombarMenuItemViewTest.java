/*
 * Inflates the main activity layout under AppTheme and checks the tables bar item. Its title comes
 * from the bottommenu_tables string through the item's attributes. Selecting it turns the title
 * colorAccent, and deselecting restores text_bottomnavigation.
 */
package io.prirerel.pos.ui.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.prirerel.pos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottombarMenuItemViewTest {

    @Test
    public void barItemTakesItsTitleFromTheStyleableAndColoursTheSelectedOne() {
        Application app = RuntimeEnvironment.getApplication();
        // The theme is set on the application before inflation so that the themed attributes in
        // activity_main resolve.
        app.setTheme(R.style.AppTheme);
        View main = LayoutInflater.from(app).inflate(R.layout.activity_main, null);
        BottombarMenuItemView tables = main.findViewById(R.id.tablesBottombarView);
        TextView title = tables.findViewById(R.id.titleTextView);
        assertEquals(app.getString(R.string.bottommenu_tables), title.getText().toString());

        tables.setSelected(true);
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), title.getCurrentTextColor());
        // Deselecting is checked too, so the colour is shown to change in both directions.
        tables.setSelected(false);
        assertEquals(ContextCompat.getColor(app, R.color.text_bottomnavigation), title.getCurrentTextColor());
    }
}
