/*
 * Only inflates activity_unsyncedorders after the base onCreate. It declares no fields and no
 * presenter, so all screen behavior lives in that layout's contents.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.prirerel.pos.R

/**
 * Phone host of the unsynced orders list; the layout holds UnsynchedOrdersFragment.
 */
class UnsyncedOrdersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unsyncedorders)
    }
}
