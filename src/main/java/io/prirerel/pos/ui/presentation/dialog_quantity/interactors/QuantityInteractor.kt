/*
 * Declares the quantity dialog's operations: checking scale settings, reading a weight
 * asynchronously and converting a gram count into a quantity string.
 */
package io.prirerel.pos.ui.presentation.dialog_quantity.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Single

interface QuantityInteractor: BaseInteractor {

    fun requestWeighingOnOpening(): Boolean

    fun weighMachineSetUp(): Boolean

    fun getWeigh(): Single<String>

    fun validateProductPropertyOptionsGramToQuantity(gram: Int): String

}
