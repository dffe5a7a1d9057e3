/*
 * Contract for this screen: the presenter calls showModifier to redraw the whole modifier.
 */
package io.prirerel.pos.ui.presentation.product.modifier

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.product.entities.Modifier

interface ModifierView : BaseMvpView {

    fun showModifier(modifier: Modifier)
}
