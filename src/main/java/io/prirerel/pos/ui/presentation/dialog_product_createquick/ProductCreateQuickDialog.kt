/*
 * Shows a quick product form with name, price and category, and acts as the view for
 * ProductCreateQuickPresenter, which is built from the optional product passed to the constructor.
 * The presenter calls setActionButtonState to choose save or create mode, which rebinds the OK
 * button and the keyboard Done action. On each of those actions the dialog reads its fields into a
 * fresh ProductQuickCreate and hands it back to the presenter. The chosen category lives in
 * pickedCategory, is written only through setupPickedCategory, and is both displayed in the
 * category row and sent with the product data.
 */
package io.prirerel.pos.ui.presentation.dialog_product_createquick

import android.content.Intent
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseBottomKeyboardDialog
import io.prirerel.pos.ui.presentation.categories_assign.CategoriesAssignActivity
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.ProductQuickCreate
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.onboarding_features.FeaturesOnboardingDialog
import io.prirerel.pos.ui.presentation.onboarding_features.FeaturesOnboardingParentView
import io.prirerel.pos.ui.presentation.product.ProductActivity
import io.prirerel.pos.ui.views.RobotoRegularEditText
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.showKeyboard
import saldo.ui_utils.view.OneLineRowWithEditText
import saldo.ui_utils.view.OneLineRowWithValue

/**
 * A null productToUpdate is handed to the presenter unchanged; apart from providePresenter the
 * dialog never reads it.
 */
class ProductCreateQuickDialog(
    private val productToUpdate: ProductQuickCreate? = null
) :
    BaseBottomKeyboardDialog<ProductCreateQuickView, ProductCreateQuickPresenter>(),
    ProductCreateQuickView {
    /**
     * Remembers the last progress dialog shown so the next setProgressVisibility call can dismiss
     * it before anything new appears.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Sent with every product built by getProductData and passed to the presenter when the
     * category row is clicked.
     */
    private var pickedCategory: CategoryQuickCreate? = null
    /**
     * Kept so a second onboarding request dismisses the earlier dialog instead of stacking
     * another.
     */
    private var featuresOnboardingDialog: FeaturesOnboardingDialog? = null
    companion object {
        fun createInstance(productToUpdate: ProductQuickCreate?): ProductCreateQuickDialog {
            return ProductCreateQuickDialog(productToUpdate)
        }
    }

    @InjectPresenter
    lateinit var presenter: ProductCreateQuickPresenter

    /**
     * The presenter library calls this to build the presenter, so the constructor argument is the
     * only way productToUpdate reaches it.
     */
    @ProvidePresenter
    fun providePresenter(): ProductCreateQuickPresenter =
        ProductCreateQuickPresenter(productToUpdate)

    override fun findPresenter(): ProductCreateQuickPresenter = presenter

    // Lets the presenter refresh its state after returning from the categories picker
    private val resultsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Runs for any result, including a cancelled picker, so the presenter refreshes
            // whenever the categories screen closes.
            findPresenter().onResumed()
        }

    override fun initView() {
        super.initView()

        requireView()
            .findViewById<ImageView>(R.id.expandView)
            .setOnSafeClickListener {
                findPresenter().onDetailedProductClicked()
            }
        // The expand control that opens the detailed product screen is hidden on tablets and shown
        // otherwise.
        requireView()
            .findViewById<ImageView>(R.id.expandView).visibility =
            if (isTablet(requireContext())) View.GONE else View.VISIBLE
        requireView()
            .findViewById<OneLineRowWithValue>(R.id.categoryNameViewGroup)
            .setOnSafeClickListener {
                findPresenter().onCategoryClicked(pickedCategory)
            }

        setupMultilineProductNameWithNextImeiOption()
    }

    /**
     * The IME_ACTION_NEXT option makes the keyboard's action key read Next. setRawInputType
     * changes only the type reported to the keyboard, without touching how the field displays its
     * text.
     */
    private fun setupMultilineProductNameWithNextImeiOption() {
        requireView()
            .findViewById<RobotoRegularEditText>(R.id.productNameView)
            .imeOptions = EditorInfo.IME_ACTION_NEXT
        requireView()
            .findViewById<RobotoRegularEditText>(R.id.productNameView)
            .setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    /**
     * Built fresh on each click, so it carries the current name text, the price row's editText
     * value and whatever category is picked at that moment.
     */
    private fun getProductData(): ProductQuickCreate =
        ProductQuickCreate(
            requireView()
                .findViewById<RobotoRegularEditText>(R.id.productNameView)
                .text
                .toString(),
            requireView()
                .findViewById<OneLineRowWithEditText>(R.id.priceViewGroup).editText,
            pickedCategory
        )

    override fun onResume() {
        super.onResume()
        requireView()
            .findViewById<RobotoRegularEditText>(R.id.productNameView)
            .showKeyboard()
    }

    /**
     * Falls back to a lookup by tag when the field is null, for example after the fragment is
     * recreated, so an earlier progress dialog is still dismissed before a new one is shown.
     */
    override fun setProgressVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    /**
     * Empties name and price but leaves pickedCategory as it is, then puts focus and the keyboard
     * back on the name field.
     */
    override fun clearView() {
        requireView()
            .findViewById<RobotoRegularEditText>(R.id.productNameView).setText("")
        requireView()
            .findViewById<OneLineRowWithEditText>(R.id.priceViewGroup).setEditText("")
        requireView()
            .findViewById<RobotoRegularEditText>(R.id.productNameView).showKeyboard()
    }

    override fun getContentViewId(): Int = R.layout.dialog_product_createquick

    /**
     * Each branch sets the OK button listener and the price row's editor listener again, replacing
     * whatever the previous mode installed.
     */
    override fun setActionButtonState(actionButtonState: ProductCreateQuickView.ActionButtonState) {
        when (actionButtonState) {
            ProductCreateQuickView.ActionButtonState.Save -> handleSaveAction()
            ProductCreateQuickView.ActionButtonState.Create -> handleCreateAction()
        }
    }

    private fun handleSaveAction() {
        requireView()
            .findViewById<Button>(R.id.okView).setText(R.string.save)
        requireView()
            .findViewById<Button>(R.id.okView).setOnClickListener {
                findPresenter().onSaveClicked(getProductData())
            }
        requireView()
            .findViewById<OneLineRowWithEditText>(R.id.priceViewGroup)
            .setOnEditorActionListener { _, actionId, _ ->
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    findPresenter().onSaveClicked(getProductData())
                }
                // Returning false means the action is not marked consumed, so the default editor
                // handling still runs after the save call.
                false
            }
        requireView()
            .findViewById<AppCompatCheckBox>(R.id.createMultipleCheckbox).visibility =
            View.GONE
    }

    /**
     * Create mode shows the "create multiple" checkbox, and both entry points pass its current
     * checked state along with the product data.
     */
    private fun handleCreateAction() {
        requireView()
            .findViewById<Button>(R.id.okView).setText(R.string.create)
        requireView()
            .findViewById<Button>(R.id.okView).setOnClickListener {
                findPresenter().onCreateClicked(
                    getProductData(),
                    requireView().findViewById<AppCompatCheckBox>(R.id.createMultipleCheckbox)
                        .isChecked
                )
            }
        requireView()
            .findViewById<OneLineRowWithEditText>(R.id.priceViewGroup)
            .setOnEditorActionListener { _, actionId, _ ->
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    // In create mode, the keyboard Done key reports to its own presenter method,
                    // not the onCreateClicked used by the button.
                    findPresenter().onCheckOnKeyboardForCreateClicked(
                        getProductData(),
                        requireView()
                            .findViewById<AppCompatCheckBox>(R.id.createMultipleCheckbox).isChecked
                    )
                }
                false
            }
        requireView()
            .findViewById<AppCompatCheckBox>(R.id.createMultipleCheckbox).visibility =
            View.VISIBLE
    }

    /**
     * A null price is shown as an empty field. The category goes through setupPickedCategory so
     * the stored value and the displayed row stay in step.
     */
    override fun showProduct(product: ProductQuickCreate) {
        requireView()
            .findViewById<RobotoRegularEditText>(R.id.productNameView)
            .setText(product.name)
        requireView()
            .findViewById<OneLineRowWithEditText>(R.id.priceViewGroup).setEditText(product.price ?: "")

        setupPickedCategory(product.category)
    }

    override fun openDetailedProductCreateView() {
        // Does nothing while the dialog is detached from an activity.
        activity?.let {
            it.startActivity(Intent(it, ProductActivity::class.java))
        }
    }

    override fun showCategoriesPicker() {
        resultsLauncher.launch(Intent(activity, CategoriesAssignActivity::class.java))
    }

    /**
     * The hosting activity must implement FeaturesOnboardingParentView, or the cast throws. The
     * onboarding dialog goes on the activity's fragment manager before this dialog closes, so it
     * stays up after this one is gone.
     */
    override fun showFeaturesOnboardingDialog() {
        featuresOnboardingDialog?.dismiss()
        val dialog = requireActivity().let {
            FeaturesOnboardingDialog(it as FeaturesOnboardingParentView)
        }
        featuresOnboardingDialog = dialog
        dialog.apply {
            show(requireActivity().supportFragmentManager, FeaturesOnboardingDialog::class.java.name)
        }
        closeView()
    }

    override fun fullscreenDialog(): Boolean = true

    override fun setCategory(pickedCategory: CategoryQuickCreate?) {
        setupPickedCategory(pickedCategory)
    }

    /**
     * A null category clears both the stored choice and the displayed name.
     */
    private fun setupPickedCategory(category: CategoryQuickCreate?) {
        this.pickedCategory = category
        requireView().findViewById<OneLineRowWithValue>(R.id.categoryNameViewGroup).apply {
            setValue(category?.name ?: "")
        }
    }
}
