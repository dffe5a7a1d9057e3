/*
 * Declares what the product screen's presenter may ask of its view on top of BaseMvpView. Each
 * method's StateStrategyType decides how ProductView$$State keeps the call.
 */
package io.prirerel.pos.ui.presentation.product

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.dialog_permission.PermissionData
import io.prirerel.pos.ui.presentation.product.entities.Product

interface ProductView : BaseMvpView {
    /**
     * This method and the four below it have no annotation. ProductView$$State queues them with
     * AddToEndStrategy and replays every call, in order, to a view that attaches later.
     */
    fun showProduct(product: Product, showModifiersSection: Boolean)

    fun setDeleteVisibility(visible: Boolean)

    fun setSaveButtonVisible()

    fun setCreateButtonVisible()

    fun updateStockView()

    /**
     * Dialogs, pickers, navigation and permission steps are one-off actions. SkipStrategy keeps
     * them from repeating when a view reattaches, and it drops them when no view is attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showDeleteConfirmationDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showModifiersView()

    @StateStrategyType(SkipStrategy::class)
    fun showModifierView()

    @StateStrategyType(SkipStrategy::class)
    fun showCategoriesPicker()

    @StateStrategyType(SkipStrategy::class)
    fun showImagePicker()

    @StateStrategyType(SkipStrategy::class)
    fun showPermissionDialog(permissionData: PermissionData)

    @StateStrategyType(SkipStrategy::class)
    fun openDeviceSettings()

    @StateStrategyType(SkipStrategy::class)
    fun requestPermission()

    @StateStrategyType(SkipStrategy::class)
    fun checkPermission()

    @StateStrategyType(SkipStrategy::class)
    fun showSkuEnterDialog(currentData: String?)

    @StateStrategyType(SkipStrategy::class)
    fun showLowStockEnterDialog(currentData: String?)

    @StateStrategyType(SkipStrategy::class)
    fun showStockEnterDialog(currentData: String?)
}
