/*
 * Shows one modifier in a list and lets the user close the screen or save. initView builds the
 * ModifierAdapter with the presenter as its change listener. Data then arrives through
 * showModifier, and saving is left to the presenter's onSaveClicked.
 */
package io.prirerel.pos.ui.presentation.product.modifier

import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.presentation.product.modifier.adapters.ModifierAdapter
import saldo.ui_utils.extensions.setOnSafeClickListener

class ModifierFragment : BaseFragment<ModifierView, ModifierPresenter>(), ModifierView {

    override fun getViewID(): Int {
        return R.layout.fragment_modifier
    }

    @InjectPresenter
    lateinit var presenter: ModifierPresenter

    override fun findPresenter(): ModifierPresenter {
        return presenter
    }

    override fun initView() {
        // The presenter also handles row edits, as the adapter's OnModifierChangeListener.
        val adapter = ModifierAdapter(findPresenter())
        // Kept in the field so showModifier can reach the adapter after setup.
        this.adapter = adapter
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        requireView().findViewById<ImageView>(R.id.closeView).setOnSafeClickListener { closeView() }
        requireView().findViewById<Button>(R.id.okView).setOnSafeClickListener { findPresenter().onSaveClicked() }
    }

    override fun showModifier(modifier: Modifier) {
        // Before initView has run, the adapter is null and the modifier is dropped.
        adapter?.modifier = modifier
        // This is a full refresh, since the whole modifier is replaced and any row may change.
        adapter?.notifyDataSetChanged()
    }

    private var adapter: ModifierAdapter? = null

}
