/*
 * Declares the calls a presenter makes on the quick product-creation dialog's view. Each call
 * carries the Moxy strategy its state class uses to store and replay it.
 */
package io.prirerel.pos.ui.presentation.dialog_product_createquick

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.ProductQuickCreate

/**
 * Most commands here use AddToEndStrategy, so each call is queued and replayed in order to a view
 * that attaches later, such as after rotation.
 */
interface ProductCreateQuickView : BaseMvpView {
    /**
     * Sent through setActionButtonState; Save and Create are the only two values.
     */
    enum class ActionButtonState {
        Save,
        Create
    }

    @StateStrategyType(AddToEndStrategy::class)
    fun setProgressVisibility(visible: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun clearView()

    /**
     * Product is never null
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showProduct(product: ProductQuickCreate)

    /**
     * Accepts null, which is stored and replayed the same way as a picked category.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun setCategory(pickedCategory: CategoryQuickCreate?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setActionButtonState(actionButtonState: ActionButtonState)

    /**
     * The one call here with OneExecutionStateStrategy, so the picker is shown once and is not
     * reopened when a view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCategoriesPicker()

    /**
     * Being AddToEnd, this is delivered again to every view that attaches later.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showFeaturesOnboardingDialog()


    @StateStrategyType(AddToEndStrategy::class)
    fun openDetailedProductCreateView()
}
