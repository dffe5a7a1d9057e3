// Stands in for the rounded-corner layouts library (com.jcminarro:RoundKornerLayouts), which the registry does not serve.
package com.jcminarro.roundkornerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A linear layout; the corners are left to the background drawable the layout gives it. */
public class RoundKornerLinearLayout extends LinearLayout {
    public RoundKornerLinearLayout(Context context) {
        super(context);
    }

    public RoundKornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundKornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
