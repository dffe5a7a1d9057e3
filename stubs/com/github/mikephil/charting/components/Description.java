// Stands in for MPAndroidChart's chart description (com.github.PhilJay:MPAndroidChart, JitPack only): whether it is shown.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
