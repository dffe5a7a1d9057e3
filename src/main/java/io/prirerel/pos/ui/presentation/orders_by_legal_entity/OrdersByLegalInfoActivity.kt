/*
 * Hosts the orders-by-legal-entity screen and shows an up arrow in its action bar.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import io.prirerel.pos.R

class OrdersByLegalInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ordersbylegalinfo)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Every menu item, including the up arrow, goes to the hosted fragment's onBackPressed so its
     * presenter decides how to leave. Returning true marks the item handled even when no such
     * fragment is hosted.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if( supportFragmentManager.findFragmentById(R.id.fragmentView) != null && supportFragmentManager.findFragmentById(R.id.fragmentView) is OrdersByLegalInfoFragment ){
            (supportFragmentManager.findFragmentById(R.id.fragmentView) as OrdersByLegalInfoFragment).onBackPressed();
        }

        return true
    }
}
