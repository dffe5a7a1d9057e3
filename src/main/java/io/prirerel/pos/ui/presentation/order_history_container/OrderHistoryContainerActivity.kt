/*
 * This activity only inflates its layout and keeps no state; any fragment in it and that
 * fragment's setup come from the layout, and no extras are passed on.
 */
package io.prirerel.pos.ui.presentation.order_history_container

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.prirerel.pos.R

/**
 * Phone host of the order history tabs; the layout holds OrderHistoryContainerFragment.
 */
class OrderHistoryContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orderhistorycontainer)
    }
}
