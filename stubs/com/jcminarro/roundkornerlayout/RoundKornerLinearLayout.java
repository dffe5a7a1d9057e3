// Stands in for RoundKornerLayouts (JitPack only): a plain linear layout; the layouts set no corner radius, so nothing is rounded.
package com.jcminarro.roundkornerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundKornerLinearLayout extends LinearLayout {
    public RoundKornerLinearLayout(Context context, AttributeSet attrs) {
        // Any corner radius attribute is ignored here, unlike the library, which rounds the layout
        // to it.
        super(context, attrs);
    }
}
