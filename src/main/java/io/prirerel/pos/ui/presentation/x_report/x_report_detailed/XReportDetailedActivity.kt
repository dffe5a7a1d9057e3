/*
 * Opens the detailed X report screen by inflating activity_xreport_detailed when created, with no
 * further setup here.
 */
package io.prirerel.pos.ui.presentation.x_report.x_report_detailed

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.prirerel.pos.R

class XReportDetailedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xreport_detailed)
    }

}
