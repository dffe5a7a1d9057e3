/*
 * Only sets the payment layout. The result code that OrderFragment checks comes from the fragment
 * inside this layout, not from this class.
 */
package io.prirerel.pos.ui.presentation.payment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.prirerel.pos.R

/**
 * Phone host of the payment screen; the layout holds PaymentFragment, which finishes it with RESULT_OK once the order is paid.
 */
class PaymentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
    }
}
