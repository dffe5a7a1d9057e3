/*
 * Answers scale questions from shared preferences and turns weights into quantity strings. Live
 * readings from the weight helper and gram amounts both pass through validateWeight, so the
 * kilogram setting governs both paths.
 */
package io.prirerel.pos.ui.presentation.dialog_quantity.interactors

import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.domain.data.WeightHelper
import io.prirerel.pos.ui.isFloat
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject

class QuantityInteractorImpl : QuantityInteractor {

    private val weightHelper: WeightHelper by inject()
    private val sharedPrefs: SharedPrefs by inject()

    override fun weighMachineSetUp(): Boolean {
        return sharedPrefs.hasKey(SharedPrefs.Keys.KEY_WEIGHT_MACHINE_PROVIDER.name)
    }

    override fun requestWeighingOnOpening(): Boolean {
        return sharedPrefs.getBool(SharedPrefs.Keys.KEY_WEIGHT_MACHINE_REQUEST_ON_OPENING.name)
    }

    override fun getWeigh(): Single<String> {
        // Fails with a timeout error if no reading arrives within five seconds. Readings that are
        // not floats skip conversion and are returned as they are. The result is observed on the
        // main thread.
        return weightHelper.getWeight().timeout(5, TimeUnit.SECONDS).map {
            if (it.isFloat()) validateWeight(it)
            else it

        }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun validateWeight(weight: String): String {
        var res = weight
        // When the kilogram flag is off, the value is multiplied by ten and rounded half-up to two
        // decimals, so "0.25" becomes "2.50".
        if (!sharedPrefs.getBool(SharedPrefs.Keys.KEY_WEIGHT_MACHINE_IN_KG.name)) {
            res = BigDecimal(weight).multiply(BigDecimal("10"))
                .setScale(2, RoundingMode.HALF_UP).toString()
        }
        return res
    }

    override fun validateProductPropertyOptionsGramToQuantity(gram: Int): String {
        // Dividing by 1000 always terminates, so the division is exact; for example, 250 grams
        // gives "0.25".
        val kg = BigDecimal(gram).divide(BigDecimal("1000")).toString()
        return validateWeight(kg)
    }
}
