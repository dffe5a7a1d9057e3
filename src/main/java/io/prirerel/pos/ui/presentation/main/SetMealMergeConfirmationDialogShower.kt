/*
 * Callback that takes a set meal product and asks the held MainView to show the merge confirmation
 * dialog for it.
 */
package io.prirerel.pos.ui.presentation.main

import io.prirerel.pos.data.db.entities.ProductDB

private class SetMealMergeConfirmationDialogShower(
        private val view: MainView
) : (ProductDB) -> Unit {
    override fun invoke(setMeal: ProductDB) = view.showSetMealMergeConfirmationDialog(setMeal)
}
