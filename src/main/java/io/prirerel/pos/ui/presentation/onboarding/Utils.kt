/*
 * Animates a LinearProgressIndicator's progress change on Android N and newer, setting it directly
 * below; STEPS_TOTAL is 8.
 */
package io.prirerel.pos.ui.presentation.onboarding

import android.os.Build
import com.google.android.material.progressindicator.LinearProgressIndicator

fun LinearProgressIndicator.setProgressHandlingSdkVersion(newProgress: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        setProgress(newProgress, true)
    } else {
        progress = newProgress
    }
}

val STEPS_TOTAL = 8
