/*
 * Inflates the welcome layout under Robolectric to check that the app's resources resolve as
 * expected: its theme, a string, a bool for the default configuration and the package name.
 */
package io.prirerel.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void welcomeLayoutInflatesFromTheAppResources() {
        Application app = RuntimeEnvironment.getApplication();
        // The theme is set before inflating so that theme attributes in the layout resolve.
        app.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(app).inflate(R.layout.activity_welcome, null);
        TextView signIn = root.findViewById(R.id.signInButton);
        assertEquals(app.getString(R.string.welcome_sign_in), signIn.getText().toString());
        // Robolectric's default configuration selects the non-tablet value.
        assertFalse(app.getResources().getBoolean(R.bool.tablet));
        assertEquals("io.prirerel.pos", app.getPackageName());
    }
}
