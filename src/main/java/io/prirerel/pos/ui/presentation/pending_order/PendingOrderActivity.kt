/*
 * Inflates activity_pendingorder and adds no logic of its own. Any result the fragment sets on
 * this activity goes back to whichever screen started it.
 */
package io.prirerel.pos.ui.presentation.pending_order

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.prirerel.pos.R

/**
 * Phone host of the picked pending order; the layout holds PendingOrderFragment.
 */
class PendingOrderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set in onCreate so the fragment it declares exists before the
        // fragment's view code runs.
        setContentView(R.layout.activity_pendingorder)
    }
}
