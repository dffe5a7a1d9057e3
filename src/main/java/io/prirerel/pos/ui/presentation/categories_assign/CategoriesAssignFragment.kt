/*
 * Shows the categories that can be assigned and forwards every user action to
 * CategoriesAssignPresenter. The presenter answers through the CategoriesAssignView methods to
 * refresh the list, open a dialog or start the editing screen. initView connects the RecyclerView
 * to one CategoriesAdapter that lives as long as the fragment, so showCategories only replaces its
 * data. The options and create dialogs are kept in fields, so a repeated request dismisses the old
 * dialog before showing a new one. On tablets the list is narrowed and the back arrow is hidden.
 */
package io.prirerel.pos.ui.presentation.categories_assign

import android.app.Activity
import android.content.Intent
import android.util.DisplayMetrics
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.categories_assign.adapters.CategoriesAdapter
import io.prirerel.pos.ui.presentation.categories_assign.entities.Category
import io.prirerel.pos.ui.presentation.categories_edit.CategoriesEditActivity
import io.prirerel.pos.ui.presentation.dialog_categoryedit.CategoryEditDialog
import kotlinx.android.synthetic.main.fragment_categories_assign.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class CategoriesAssignFragment : BaseFragment<CategoriesAssignView, CategoriesAssignPresenter>(),
    CategoriesAssignView {

    @InjectPresenter
    lateinit var presenter: CategoriesAssignPresenter

    /**
     * Created with the fragment and attached once in initView; later lists go through
     * setCategories instead of a new adapter.
     */
    private val adapter = CategoriesAdapter()
    private var optionsDialog: MaterialDialog? = null
    private var categoryCreateDialog: CategoryEditDialog? = null

    override fun getViewID(): Int {
        return R.layout.fragment_categories_assign
    }

    override fun findPresenter(): CategoriesAssignPresenter = presenter

    override fun initView() {
        categoriesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        categoriesRecyclerView.adapter = adapter

        toolbarTitleView.setText(R.string.category)
        action1View.setImageResource(R.drawable.dots_vertical_grey)
        action1View.isVisible = true

        // Each control only calls the presenter; the presenter decides what the view does next.
        action1View.setOnSafeClickListener { findPresenter().onOptionsClicked() }
        backArrowView.setOnSafeClickListener { findPresenter().onBackPressed() }
        applyView.setOnSafeClickListener { findPresenter().onApplyClicked() }

        setupStyles()
    }

    private fun setupStyles() {
        if (isTablet(requireContext())) {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // The list takes 30% of the display width; for example, a 2000-pixel-wide display
            // gives a 600-pixel list.
            val width = (0.3f * displayMetrics.widthPixels).toInt()

            // The existing layout params object is changed in place rather than replaced.
            val lp = categoriesRecyclerView.layoutParams
            lp.width = width

            // Tablets lose the toolbar back arrow, but the system back press still reaches the
            // presenter through the activity.
            backArrowView.isVisible = false
        }
    }

    override fun showOptionsDialog() {
        optionsDialog?.dismiss()

        val options = listOf<String>(getString(R.string.add_category), getString(R.string.edit_categories))
        optionsDialog = MaterialDialog(activity as Activity)
            .listItems(items = options) { dialog, index, _ ->
                when (index) {
                    0 -> findPresenter().onAddCategoryClicked()
                    1 -> findPresenter().onEditCategoriesClicked()
                }
            }
        optionsDialog?.show()
    }

    override fun showCategories(categories: List<Category>) {
        adapter.setCategories(categories)
    }

    override fun showCategoryCreateDialog() {
        categoryCreateDialog?.dismiss()
        // A fresh dialog is built for each request and shown in the child fragment manager, tagged
        // with its class name.
        categoryCreateDialog = CategoryEditDialog(null)
        categoryCreateDialog?.show(childFragmentManager, CategoryEditDialog::class.java.name)
    }

    override fun openCategoriesEditingPage() {
        startActivity(Intent(requireActivity(), CategoriesEditActivity::class.java))
    }

    /**
     * Called by CategoriesAssignActivity, so the system back press takes the same path as the
     * toolbar back arrow.
     */
    fun onBackPressed() {
        findPresenter().onBackPressed()
    }

}
