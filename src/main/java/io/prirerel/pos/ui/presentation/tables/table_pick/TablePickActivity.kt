/*
 * Lets the user choose a table and a guest count, and returns both to the caller as an activity
 * result. The presenter supplies the blocked table id, and the activity hosts a TablesFragment
 * with that id and itself as list parent. A table tap opens a guests dialog, and the chosen count
 * goes back through the presenter before the activity finishes. Back presses and menu items also
 * go through the presenter and end in a cancelled result.
 */
package io.prirerel.pos.ui.presentation.tables.table_pick

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.widget.ImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialog
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialogParentView
import io.prirerel.pos.ui.presentation.tables.TablesFragment
import io.prirerel.pos.ui.presentation.tables.table_list.TableListParent
import io.prirerel.pos.ui.views.RobotoRegularTextView
import saldo.ui_utils.extensions.setOnSafeClickListener

class TablePickActivity : BaseActivity<TablePickView, TablePickPresenter>(), TablePickView, TableListParent {
    @InjectPresenter
    lateinit var presenter: TablePickPresenter

    private var guestsDialog: GuestsDialog? = null

    /**
     * The enum names are the extra keys of the result intent.
     */
    enum class KEYS {
        TABLE_ID,
        GUESTS
    }

    override fun findPresenter(): TablePickPresenter {
        return presenter
    }

    override fun getViewID(): Int {
        return R.layout.activity_tablepick
    }

    override fun initView() {
        findViewById<RobotoRegularTextView>(R.id.toolbarTitleView).setText(R.string.table_pick)
        findViewById<ImageView>(R.id.backArrowView).setOnSafeClickListener { onBackPressed() }
    }

    /**
     * Replacing rather than adding keeps a single fragment in the container.
     */
    override fun setupView(blockedTableId: Long?) {
        val tablesFragment = TablesFragment()
        tablesFragment.blockedTableId = blockedTableId
        tablesFragment.tableListViewParent = this
        supportFragmentManager.beginTransaction().replace(R.id.tablesFragmentContainer, tablesFragment).commit()
    }

    /**
     * Back is routed through the presenter, which answers with closeView.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onTableClick(table: TableDB) {
        presenter.onTablePick(table)
    }

    override fun onTablesListPageChanged() {

    }

    override fun closeView() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The guest extra is added only when a count is given, so callers must treat it as optional.
     */
    override fun finishWithTableId(tableId: Long, guestsAmount: Int?) {
        val intent = Intent()
        intent.putExtra(KEYS.TABLE_ID.name, tableId)
        if(guestsAmount != null) intent.putExtra(KEYS.GUESTS.name, guestsAmount)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showGuestsAmountViewForTable(table: TableDB) {
        // Any earlier dialog is dismissed so only one is open, and the callback captures this
        // table so the count is paired with it.
        guestsDialog?.dismiss()
        guestsDialog = GuestsDialog()
        guestsDialog?.parentView = object : GuestsDialogParentView {
            override fun onGuestsAmountPicked(guestsAmount: Int) {
                presenter.onGuestsAmountForTablePicked(guestsAmount, table)
            }
        }
        guestsDialog?.show(supportFragmentManager, GuestsDialogParentView::class.java.name)
    }

    /**
     * Every menu item is handled as a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }
}
