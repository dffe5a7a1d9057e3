/*
 * Builds the modifier rows from all modifiers plus the ones already on the product being edited,
 * then writes the chosen ones back to that product on apply. loadData fetches on first attach and
 * again whenever the detail page returns, while showing a progress dialog. handleModifiersList
 * rebuilds data in display order and hands it to the view. onApplyClicked later reads the selected
 * flag of each modifier row in that same data.
 */
package io.prirerel.pos.ui.presentation.product.modifiers

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.presentation.product.modifiers.adapters.OnModifiersListener
import io.prirerel.pos.ui.presentation.product.modifiers.entities.ModifierState
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import org.koin.core.component.inject
import java.util.LinkedList

@InjectViewState
class ModifiersPresenter : BasePresenter<ModifiersView>(), OnModifiersListener {
    private val productInteractor: ProductsInteractor by inject()

    /**
     * Each entry pairs a row type with its payload: 0 for AddNew, an interactor resource for
     * Title, and a ModifierState for Modifier.
     */
    private val data = LinkedList<Pair<ModifiersView.ViewType, Any>>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    private fun loadData() {
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        val disposable = productInteractor.getModifiers()
            .subscribe({ allModifiers ->
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                handleModifiersList(allModifiers)
            }, { error ->
                viewState.setFullscreenBaseProgressDialogVisibility(false)
                viewState.showErrorToast(error.message)
            })
        addDisposable(disposable)
    }

    private fun handleModifiersList(allModifiers: List<Modifier>) {
        val editableProduct = productInteractor.getEditableProduct()
        val addedModifiers = editableProduct?.modifiers ?: emptyList()
        val addedModifiersIDs = addedModifiers.map { it.id }
        // Matching is by id. With all {1,2,3} and added {2}, the rows are AddNew, Title, 2
        // selected, Title, then 1 and 3 unselected.
        val notAddedModifiers = allModifiers.filter { !addedModifiersIDs.contains(it.id) }
        data.clear()
        data.add(Pair(ModifiersView.ViewType.AddNew, 0))
        if (addedModifiers.isNotEmpty()) {
            data.add(Pair(ModifiersView.ViewType.Title, productInteractor.appliedModifiersRes))
            addedModifiers.forEach {
                data.add(
                    Pair(
                        ModifiersView.ViewType.Modifier,
                        ModifierState(it, true)
                    )
                )
            }
        }
        // The test is on allModifiers, so this title still appears when every modifier is already
        // added and no rows follow it.
        if (allModifiers.isNotEmpty()) {
            data.add(Pair(ModifiersView.ViewType.Title, productInteractor.allModifiersRes))
            notAddedModifiers.forEach {
                data.add(
                    Pair(
                        ModifiersView.ViewType.Modifier,
                        ModifierState(it, false)
                    )
                )
            }
        }
        viewState.showData(data)
        // A size of one means only the AddNew row is present.
        viewState.setEmptyPageVisibility(data.size<=1)
    }

    override fun onAddNewClicked() {
        productInteractor.setEditableModifier(null)
        viewState.showModifierDetailedPage()
    }

    fun onApplyClicked() {
        val editableProduct = productInteractor.getEditableProduct()
        // Without an editable product nothing is written, but the view still closes. The list is
        // replaced in row order, applied rows first.
        editableProduct?.modifiers?.clear()
        editableProduct?.modifiers?.addAll(getSelectedModifiers())
        viewState.closeView()
    }

    private fun getSelectedModifiers(): List<Modifier> {
        return data.filter {
            // The cast holds because every Modifier row is built with a ModifierState.
            it.first == ModifiersView.ViewType.Modifier && (it.second as ModifierState).selected
        }.map {
            (it.second as ModifierState).modifier
        }
    }

    fun onModifierUpdated() {
        loadData()
    }

}
