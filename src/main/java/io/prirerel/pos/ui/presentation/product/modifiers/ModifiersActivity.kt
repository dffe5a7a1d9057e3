/*
 * Shows the modifiers list in a RecyclerView and forwards every tap to the presenter, which owns
 * the rows and the selection. The presenter pushes rows through showData and toggles the empty
 * view. Adding a new modifier opens ModifierActivity, and when it returns the presenter reloads
 * the list.
 */
package io.prirerel.pos.ui.presentation.product.modifiers

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.product.modifier.ModifierActivity
import io.prirerel.pos.ui.presentation.product.modifiers.adapters.ModifiersAdapter
import kotlinx.android.synthetic.main.activity_modifiers.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class ModifiersActivity : BaseActivity<ModifiersView, ModifiersPresenter>() , ModifiersView {

    @InjectPresenter
    lateinit var presenter: ModifiersPresenter

    override fun findPresenter(): ModifiersPresenter = presenter

    override fun getViewID(): Int = R.layout.activity_modifiers

    /**
     * The callback ignores the result code, so even a cancelled detail page triggers a reload.
     */
    private val modifierResultsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        findPresenter().onModifierUpdated()
    }

    private var adapter: ModifiersAdapter? = null

    override fun initView() {
        // The adapter gets the presenter as its listener, so row events go straight to it.
        adapter = ModifiersAdapter(findPresenter())
        modifiersRecyclerView.adapter = adapter
        modifiersRecyclerView.layoutManager = LinearLayoutManager(this)

        applyView.setOnSafeClickListener {
            findPresenter().onApplyClicked()
        }

        createModifierView.setOnSafeClickListener {
            findPresenter().onAddNewClicked()
        }

        backArrowView.setOnSafeClickListener {
            onBackPressed()
        }
        toolbarTitleView.setText(R.string.modifiers)
    }

    override fun showData(list: List<Pair<ModifiersView.ViewType, Any?>>) {
        // If initView has not run yet, adapter is null and the rows are dropped.
        adapter?.setModifiers(list)
    }

    override fun showModifierDetailedPage() {
        modifierResultsLauncher.launch(Intent(this, ModifierActivity::class.java))
    }

    override fun setEmptyPageVisibility(visible: Boolean) {
        modifiersEmptyView.visibility = if(visible) View.VISIBLE else View.GONE
    }

}
