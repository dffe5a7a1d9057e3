/*
 * Screen contract for showing typed modifier rows, opening the detail page and toggling an empty
 * state.
 */
package io.prirerel.pos.ui.presentation.product.modifiers

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ModifiersView : BaseMvpView {
    //ON UI
    fun showData(list: List<Pair<ViewType, Any?>>)
    fun showModifierDetailedPage()
    fun setEmptyPageVisibility(visible: Boolean)

    enum class ViewType {
        AddNew, Title, Modifier
    }
}
