/*
 * Sets its content to the detailed Z report layout and adds no other behaviour.
 */
package io.prirerel.pos.ui.presentation.z_report.z_report_detailed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.prirerel.pos.R

class ZReportDetailedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zreport_detailed)
    }

}
