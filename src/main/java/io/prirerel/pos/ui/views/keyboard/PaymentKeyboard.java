/*
 * Builds an amount keypad in code: a row of fixed-amount shortcut tiles, four rows of three keys,
 * and a full-width OK button, all one button height tall. Shortcut and OK taps go to the button
 * listener. Key taps go through onKey, which prefers the digit or delete listener and otherwise
 * types into the bound InputConnection. Listeners and the connection are read at tap time, so they
 * can be set or replaced after construction; with none set, a tap does nothing.
 */
package io.prirerel.pos.ui.views.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.views.RobotoBoldTextView;
import io.prirerel.pos.ui.views.RobotoRegularTextView;

/**
 * On-screen amount keyboard: a row of fixed-amount shortcuts, digits, a decimal point, delete and
 * OK. Keys type into the bound input connection; digit and delete listeners, when set, take those
 * keys instead (the cash-amount facade formats the amount itself).
 */
public class PaymentKeyboard extends LinearLayout {

    public interface OnButtonClickListener {
        void onOkClicked();

        void onFixedValueClicked(String value);
    }

    public interface OnDeleteButtonClickListener {
        void onDeleteClicked();
    }

    public interface OnDigitButtonClickListener {
        void onDigitClicked(String digit);
    }

    /**
     * Caption of the bottom-right key; onKey compares a key's caption against it to tell delete
     * from typed keys.
     */
    private static final String DELETE = "\u232B";
    /**
     * Each value becomes both the caption and the reported value of one shortcut tile, left to
     * right in this order.
     */
    private static final List<String> SHORTCUT_VALUES = Arrays.asList("10", "20", "50", "100");
    /**
     * Rows run top to bottom; the decimal point takes the digit path like any digit.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", DELETE}};

    private InputConnection inputConnection;
    private OnButtonClickListener onButtonClickListener;
    private OnDeleteButtonClickListener onDeleteButtonClickListener;
    private OnDigitButtonClickListener onDigitButtonClickListener;

    private final LinearLayout shortcutsRow;
    private final RobotoBoldTextView okButton;

    public PaymentKeyboard(Context context) {
        this(context, null);
    }

    public PaymentKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        shortcutsRow = row();
        addView(shortcutsRow);
        // Every child of shortcutsRow is a PaymentKeyboardShortcut, which the cast in
        // setCurrencyForShortcuts relies on.
        for (String value : SHORTCUT_VALUES) {
            PaymentKeyboardShortcut shortcut = new PaymentKeyboardShortcut(context);
            shortcut.setValue(value);
            shortcut.setText(value);
            shortcut.setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the row equally, so each of the four tiles takes a
            // quarter.
            shortcut.setLayoutParams(new LayoutParams(0, keyHeight(), 1f));
            shortcut.setOnClickListener(v -> {
                // This reports getValue, not the caption, so a currency symbol added later never
                // reaches the listener.
                if (onButtonClickListener != null) onButtonClickListener.onFixedValueClicked(shortcut.getValue());
            });
            shortcutsRow.addView(shortcut);
        }
        for (String[] keys : KEYS) {
            LinearLayout keysRow = row();
            for (String key : keys) keysRow.addView(key(key));
            addView(keysRow);
        }
        okButton = new RobotoBoldTextView(context);
        okButton.setText(android.R.string.ok);
        okButton.setGravity(Gravity.CENTER);
        okButton.setTextColor(ContextCompat.getColor(context, R.color.material_white));
        okButton.setBackgroundResource(R.drawable.buttonv2_accent);
        okButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight()));
        okButton.setOnClickListener(v -> {
            if (onButtonClickListener != null) onButtonClickListener.onOkClicked();
        });
        addView(okButton);
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        onButtonClickListener = listener;
    }

    public void setOnDeleteButtonClickListener(OnDeleteButtonClickListener listener) {
        onDeleteButtonClickListener = listener;
    }

    public void setOnDigitButtonClickListener(OnDigitButtonClickListener listener) {
        onDigitButtonClickListener = listener;
    }

    /**
     * GONE rather than INVISIBLE, so the keyboard shrinks by one row when OK is hidden.
     */
    public void setOkButtonVisibility(boolean visible) {
        okButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideShortcuts() {
        shortcutsRow.setVisibility(View.GONE);
    }

    /** Shortcut captions carry the currency symbol; the value each reports stays the plain amount. */
    public void setCurrencyForShortcuts(String currency, String currencySymbol) {
        // A symbol of "$" turns the caption "10" into "$10", while the value the tile reports
        // stays "10".
        for (int i = 0; i < shortcutsRow.getChildCount(); i++) {
            PaymentKeyboardShortcut shortcut = (PaymentKeyboardShortcut) shortcutsRow.getChildAt(i);
            shortcut.setText(currencySymbol + shortcut.getValue());
        }
    }

    private void onKey(String key) {
        // Delete goes to its listener when one is set; otherwise the connection gets a key-down
        // and key-up pair of KEYCODE_DEL, as a hardware backspace would send.
        if (DELETE.equals(key)) {
            if (onDeleteButtonClickListener != null) {
                onDeleteButtonClickListener.onDeleteClicked();
            } else if (inputConnection != null) {
                inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        } else if (onDigitButtonClickListener != null) {
            // The listener receives the caption, so "." arrives here as well as the digits.
            onDigitButtonClickListener.onDigitClicked(key);
        } else if (inputConnection != null) {
            // A newCursorPosition of 1 leaves the cursor just after the committed character.
            inputConnection.commitText(key, 1);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // The row is full width and as tall as its keys, which set their own height.
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private RobotoRegularTextView key(String caption) {
        RobotoRegularTextView key = new RobotoRegularTextView(getContext());
        key.setText(caption);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(22f);
        // Equal weights give each of a row's three keys a third of its width.
        key.setLayoutParams(new LayoutParams(0, keyHeight(), 1f));
        key.setOnClickListener(v -> onKey(caption));
        return key;
    }

    private int keyHeight() {
        // This is read from resources on each call, so every key, every tile and the OK button
        // share R.dimen.button_height.
        return getResources().getDimensionPixelSize(R.dimen.button_height);
    }
}
