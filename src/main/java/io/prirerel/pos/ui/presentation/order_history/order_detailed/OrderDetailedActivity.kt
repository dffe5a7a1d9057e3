/*
 * Hosts the detailed order screen by inflating activity_orderdetailed, and holds no state or
 * behaviour of its own.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.prirerel.pos.R

class OrderDetailedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_orderdetailed)
    }
}
