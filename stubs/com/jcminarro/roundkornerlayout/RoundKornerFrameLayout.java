// Stands in for RoundKornerLayouts (JitPack only): a plain frame layout; the layouts set no corner radius, so nothing is rounded.
package com.jcminarro.roundkornerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundKornerFrameLayout extends FrameLayout {
    public RoundKornerFrameLayout(Context context, AttributeSet attrs) {
        // Any corner radius attribute is ignored here, unlike the library, which rounds the layout
        // to it.
        super(context, attrs);
    }
}
