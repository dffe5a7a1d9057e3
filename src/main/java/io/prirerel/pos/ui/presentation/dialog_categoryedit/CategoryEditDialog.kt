/*
 * Collects a category name and passes create, update and delete requests to CategoryEditPresenter,
 * which on first attach calls either showCreateNewForm or showCategoryToEdit to set up the
 * buttons. The category is rebuilt lazily from the fragment arguments, and that same object is
 * handed to the presenter, so the Save button and the keyboard Done action both change and send
 * one shared instance. Delete goes through a ConfirmationDialog whose confirm callback calls back
 * into the presenter.
 */
package io.prirerel.pos.ui.presentation.dialog_categoryedit

import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.os.bundleOf

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseBottomKeyboardDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationParentView
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate

import kotlinx.android.synthetic.main.dialog_categoryedit.*

import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.showKeyboard

/**
 * A null categoryQuickCreate opens the dialog in create mode; a non-null one opens it in edit mode
 * for that category. Its fields are kept in the arguments, so a recreated dialog edits the same one.
 */
class CategoryEditDialog() :
    BaseBottomKeyboardDialog<CategoryEditView, CategoryEditPresenter>(), CategoryEditView {

    constructor(categoryQuickCreate: CategoryQuickCreate?) : this() {
        // The keys written here must match the ones read in the lazy property below, and a null
        // category leaves the arguments null, which is how create mode is detected later.
        arguments = categoryQuickCreate?.run { bundleOf("name" to name, "id" to id, "menuId" to menuId, "active" to active) }
    }

    private val categoryQuickCreate by lazy {
        // Reading id and menuId through get() with a cast lets a stored null stay null instead of
        // turning into 0.
        arguments?.run { CategoryQuickCreate(getString("name"), get("id") as Long?, get("menuId") as Long?).also { it.active = getBoolean("active") } }
    }

    /**
     * Kept so that a second delete request dismisses the earlier confirmation instead of stacking
     * two.
     */
    private var confirmationDialog: ConfirmationDialog? = null

    @InjectPresenter
    lateinit var presenter: CategoryEditPresenter

    @ProvidePresenter
    fun providePresenter() = CategoryEditPresenter(this.categoryQuickCreate)

    override fun findPresenter(): CategoryEditPresenter = presenter

    override fun getContentViewId(): Int = R.layout.dialog_categoryedit

    override fun initView() {
        super.initView()
        categoryNameView.showKeyboard()
        // The keyboard's Done action creates a new category in create mode and saves the edited
        // category in edit mode.
        categoryNameView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val category = categoryQuickCreate
                    if (category == null) {
                        findPresenter().onCategoryCreateClicked(categoryNameView.text.toString())
                    } else {
                        // The name is written into the shared object before the request, so it
                        // stays changed even if the update then fails.
                        category.name = categoryNameView.text.toString()
                        findPresenter().onCategoryUpdateClicked(category)
                    }
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }
    }

    override fun showCreateNewForm() {
        okView.setText(R.string.create)
        okView.setOnSafeClickListener {
            findPresenter().onCategoryCreateClicked(categoryNameView.text.toString())
        }
        // Create mode has no category to delete yet.
        deleteView.visibility = View.GONE
    }

    override fun showCategoryToEdit(categoryQuickCreate: CategoryQuickCreate) {
        okView.setText(R.string.save)
        okView.setOnSafeClickListener {
            categoryQuickCreate.name = categoryNameView.text.toString()
            findPresenter().onCategoryUpdateClicked(categoryQuickCreate)
        }
        // Fills the field with the stored name, so saving without changes sends the original name
        // back.
        categoryNameView.setText(categoryQuickCreate.name)
        deleteView.visibility = View.VISIBLE
        deleteView.setOnSafeClickListener {
            findPresenter().onDeleteClicked(categoryQuickCreate)
        }
    }

    override fun showDeleteConfirmationDialog(categoryQuickCreate: CategoryQuickCreate) {
        // Closes any earlier confirmation before a new one replaces the reference.
        confirmationDialog?.dismiss()
        confirmationDialog = ConfirmationDialog.newInstance(
            getString(R.string.all_products_will_be_deleted), getString(R.string.delete), getString(
                R.string.cancel
            ), null, object : ConfirmationParentView {
                override fun onConfirmAction() {
                    findPresenter().onDeleteConfirmed(categoryQuickCreate)
                }

                // Cancelling only closes the confirmation, and this edit dialog stays open.
                override fun onCancelAction() {}
            }, null, true
        )
        // The !! throws if the dialog is no longer attached to an activity when this runs.
        confirmationDialog?.show(activity?.supportFragmentManager!!, ConfirmationDialog::class.java.name)
    }
}
