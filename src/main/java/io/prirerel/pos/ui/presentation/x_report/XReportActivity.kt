/*
 * Only sets activity_xreport as its content in onCreate; it keeps no state of its own and talks to
 * no presenter directly.
 */
package io.prirerel.pos.ui.presentation.x_report

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.prirerel.pos.R

/**
 * Phone host of the X reports list; the layout holds XReportFragment.
 */
class XReportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xreport)
    }
}
