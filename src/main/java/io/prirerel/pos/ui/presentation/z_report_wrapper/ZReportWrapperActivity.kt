/*
 * Activity whose only work is inflating activity_zreportwrapper when it is created; it keeps no
 * fields and passes nothing to what that layout holds.
 */
package io.prirerel.pos.ui.presentation.z_report_wrapper

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.prirerel.pos.R

/**
 * Phone host of the Z reports screen; the layout holds ZReportWrapperFragment.
 */
class ZReportWrapperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zreportwrapper)
    }
}
