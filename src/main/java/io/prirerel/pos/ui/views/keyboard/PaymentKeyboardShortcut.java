/*
 * A payment-keyboard text view that also holds a String value, set and read through its accessors;
 * the constructors only forward to the parent view.
 */
package io.prirerel.pos.ui.views.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import io.prirerel.pos.ui.views.RobotoRegularTextView;

public class PaymentKeyboardShortcut extends RobotoRegularTextView {
    /**
     * Stays null until setValue runs.
     */
    private String value;

    public PaymentKeyboardShortcut(Context context) {
        super(context);
    }

    public PaymentKeyboardShortcut(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PaymentKeyboardShortcut(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
