/*
 * View contract for the product picker that declares nothing beyond BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.promos.promo_product_picker

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ProductPickerView : BaseMvpView
