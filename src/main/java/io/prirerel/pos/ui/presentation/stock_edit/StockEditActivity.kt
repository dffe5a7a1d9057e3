/*
 * Screen for changing a product's stock in one of two modes, Add or Set, picked on a two-item
 * selector. A selector tap is turned into a mode through a two-way map and sent to the presenter.
 * setStockMode and setupActionButton, from the view interface, bring the selector and the action
 * button in line with a mode. The action button reads the count field and passes its text to
 * onSetClicked or onAddClicked. The on-screen payment keyboard types into that same count field.
 */
package io.prirerel.pos.ui.presentation.stock_edit

import android.util.DisplayMetrics
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.views.OnItemSelectedListener
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView
import io.prirerel.pos.ui.views.SelectableItem
import io.prirerel.pos.ui.views.SelectorView
import io.prirerel.pos.ui.views.keyboard.PaymentKeyboard

import org.apache.commons.collections4.bidimap.DualHashBidiMap

import saldo.ui_utils.extensions.setOnSafeClickListener

class StockEditActivity : BaseActivity<StockEditView, StockEditPresenter>(), StockEditView {

    @InjectPresenter
    lateinit var presenter: StockEditPresenter

    /**
     * Two-way map: a selected item gives its mode, and a mode gives back the item to highlight.
     */
    private val itemModes = DualHashBidiMap<SelectableItem, StockEditView.StockMode>()

    override fun findPresenter(): StockEditPresenter = presenter

    override fun initView() {
        // Fills the map first, since both the selector listener and setStockMode look modes up in
        // it.
        setupItemModesMap()
        setupStyles()
        setupKeyboard()

        findViewById<ImageView>(R.id.backArrowView).setOnSafeClickListener { onBackPressed() }
        findViewById<SelectorView>(R.id.selectorView).onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(item: SelectableItem) {
                // An item with no mapped mode is ignored.
                itemModes[item]?.let { findPresenter().onModeSelected(it) }
            }
        }
    }

    private fun setupKeyboard() {
        findViewById<PaymentKeyboard>(R.id.keyboardView).setOkButtonVisibility(false)
        // The keyboard writes through an input connection taken from the count field, so its keys
        // edit that field's text.
        findViewById<PaymentKeyboard>(R.id.keyboardView).setInputConnection(findViewById<AppCompatEditText>(R.id.countEditText).onCreateInputConnection(EditorInfo()))
    }

    private fun setupItemModesMap() {
        // Cleared first so that running this again still leaves exactly two entries.
        itemModes.clear()
        itemModes[SelectableItem.LEFT] = StockEditView.StockMode.Add
        itemModes[SelectableItem.RIGHT] = StockEditView.StockMode.Set
    }

    private fun setupStyles() {
        if (isTablet(this)) {
            val displayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // On tablets the panel takes 30% of the screen width; for example, 1280 px gives 384
            // px. If the window manager is null, the metrics stay zero and the width becomes 0.
            val baseViewGroupWidth = (0.3f * displayMetrics.widthPixels).toInt()

            findViewById<ConstraintLayout>(R.id.baseViewGroup).layoutParams.width = baseViewGroupWidth
        }
    }

    override fun getViewID(): Int = R.layout.activity_stockedit

    override fun setStockMode(stockMode: StockEditView.StockMode) {
        // Reverse lookup in the map finds the selector item that matches the mode.
        val correspondingItem = itemModes.getKey(stockMode)
        findViewById<SelectorView>(R.id.selectorView).selectItem(correspondingItem)
    }

    override fun setupActionButton(stockMode: StockEditView.StockMode) {
        findViewById<RobotoBoldTextView>(R.id.actionView).setText(if (stockMode == StockEditView.StockMode.Set) R.string.set_value else R.string.add)
        findViewById<RobotoBoldTextView>(R.id.actionView).setOnSafeClickListener {
            // The text is read when the button is clicked, so it holds whatever was typed. The
            // mode captured here decides which presenter call is made, so this must run again
            // after a mode change to switch the call.
            findViewById<AppCompatEditText>(R.id.countEditText).text.toString().apply {
                if (StockEditView.StockMode.Set == stockMode) findPresenter().onSetClicked(this)
                else findPresenter().onAddClicked(this)
            }
        }
    }

    override fun showProductData(name: String, stock: String) {
        findViewById<RobotoRegularTextView>(R.id.nameView).text = name
        // A blank stock string, whether empty or only whitespace, is shown as a dash.
        findViewById<RobotoMediumTextView>(R.id.countView).text = if (stock.isBlank()) "-" else stock
    }
}
