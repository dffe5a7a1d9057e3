/*
 * This activity inflates its layout and nothing else. OrdersFragment's closeView finishes it with
 * RESULT_OK when no parentView is set.
 */
package io.prirerel.pos.ui.presentation.orders

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.prirerel.pos.R

/**
 * Phone host of the orders being checked out; the layout holds OrdersFragment.
 */
class OrdersActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orders)
    }
}
