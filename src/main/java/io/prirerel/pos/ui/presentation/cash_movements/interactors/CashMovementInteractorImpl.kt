/*
 * Registers a cash-in or cash-out event with the server. When that succeeds and the event's legal
 * entity has a fiscal printer, it records the same amount on that printer. registerCashMovement
 * first rejects an "Other" reason that has no details, then posts the event and turns a failed
 * response into an error. On success it hands over to sendToFiscalIfNeeded, which converts the
 * amount through validateAmount. The other methods give the screen legal entities, localized
 * reason pairs, a prompt title and the user id, and asynchronous results are observed on the
 * Android main thread.
 */
package io.prirerel.pos.ui.presentation.cash_movements.interactors

import android.content.Context
import com.briraren.enumerated.CashMovementType
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.entities.RequestList
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.events.CashmovementEventDB
import io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.domain.data.PrinterHelper
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementView
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList
import kotlin.Pair
import org.koin.core.component.inject

class CashMovementInteractorImpl : CashMovementInteractor {

    /**
     * Dependencies are resolved lazily through Koin on first use.
     */
    private val apiManager: APIManager by inject()
    private val dbManager: DBManager by inject()
    private val context: Context by inject()
    private val sharedPrefs: SharedPrefs by inject()
    private val printerHelper: PrinterHelper by inject()

    override fun getLegalEntities(): Single<List<LegalEntityDB>> {
        return dbManager.getLegalEntitiesWithFiscalization()
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun registerCashMovement(cashmovementEventDB: CashmovementEventDB): Completable {
        // A reason code of "Other" needs free text. A null reasonText gives null != false and a
        // blank one gives true, so both fail here before any network call.
        if ("Other" == cashmovementEventDB.reasonCode && cashmovementEventDB.reasonText?.isBlank() != false) {
            return Completable.error(Throwable(context.getString(R.string.enter_reason_details)))
        }
        // The event is sent as a one-element RequestList. The fiscal step runs only in the success
        // branch, so a rejected registration never reaches the printer.
        return apiManager.registerCashmovementEvents(
            RequestList(
                listOf(
                    cashmovementEventDB.buildCashmovementEventDto()
                )
            )
        )
            .flatMapCompletable {
                if (it.isSuccessful) {
                    sendToFiscalIfNeeded(cashmovementEventDB)
                } else {
                    // Only the first returned error is shown, and an empty error list falls back
                    // to a fixed message.
                    val errors = it.getErrors()
                    val errorMessage = if (errors.isNotEmpty()) {
                        errors[0].message
                    } else {
                        "Oops. Something went wrong"
                    }
                    Completable.error(
                        Throwable(
                            errorMessage
                        )
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun sendToFiscalIfNeeded(cashmovementEventDB: CashmovementEventDB): Completable {
        // A null or non-positive legalEntityId means there is no entity, so nothing is printed.
        return if ((cashmovementEventDB.legalEntityId ?: 0L) > 0) {
            dbManager.getLegalEntity(cashmovementEventDB.legalEntityId ?: 0L)
                .flatMapCompletable {
                    // An entity without fiscal printer setup completes without printing. Otherwise
                    // amount and type are required, and a null in either throws inside the lambda,
                    // which ends the Completable with an error.
                    if (it.fiscalPrinterSetupDto == null) {
                        Completable.complete()
                    } else {
                        sendToFiscal(
                            cashmovementEventDB.amount!!,
                            cashmovementEventDB.type!!,
                            it.fiscalPrinterSetupDto!!
                        )
                    }
                }
        } else {
            Completable.complete()
        }
    }

    private fun sendToFiscal(
        amount: String,
        type: String,
        fiscalPrinterSetupDto: FiscalPrinterDB
    ): Completable {
        return printerHelper.cashIoOnFiscalPrinter(validateAmount(amount, type), fiscalPrinterSetupDto)
    }

    // Cash-out amounts are passed to the fiscal printer as negative values
    private fun validateAmount(amount: String, type: String): String {
        // Only CASH_IN keeps its sign and every other type is negated. Both are rounded half-up to
        // two decimals, so "12.345" gives "12.35" for CASH_IN and "-12.35" otherwise, because
        // HALF_UP rounds away from zero. An amount that is not a decimal number makes BigDecimal
        // throw NumberFormatException.
        return if (CashMovementType.CASH_IN.name == type) {
            val bd = BigDecimal(amount)
            bd.setScale(2, RoundingMode.HALF_UP)
                .toString()
        } else {
            val amountBd = BigDecimal(amount)
            amountBd.multiply(BigDecimal("-1"))
                .setScale(2, RoundingMode.HALF_UP).toString()
        }
    }

    /**
     * Each pair holds a fixed reason code and its localized label. The code is the value that
     * isAnotherReasonId and registerCashMovement compare against.
     */
    override fun getReasons(action: CashMovementView.Action): Single<List<Pair<String, String>>> {
        return Single.create<List<Pair<String, String>>> {
            val reasons = LinkedList<Pair<String, String>>()
            when (action) {
                CashMovementView.Action.CASH_IN -> {
                    reasons.add(Pair("Starting balance", context.getString(R.string.starting_balance)))
                    reasons.add(Pair("Credit from a peer", context.getString(R.string.credit_from_a_peer)))
                    reasons.add(Pair("Replenishment", context.getString(R.string.replenishment)))
                }
                CashMovementView.Action.CASH_OUT -> {
                    reasons.add(Pair("Credit to a peer", context.getString(R.string.credit_to_a_peer)))
                    reasons.add(Pair("Management withdrawal", context.getString(R.string.management_withdrawal)))
                    reasons.add(Pair("Payment to third-party", context.getString(R.string.thirdparty_payment)))
                }
                else -> {
                }
            }
            // "Other" is appended last for every action, so an action other than CASH_IN or
            // CASH_OUT gets a list holding only it.
            reasons.add(Pair("Other", context.getString(R.string.other)))

            it.onSuccess(reasons)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only CASH_OUT gets the cash-out prompt; any other action gets the cash-in one.
     */
    override fun getReasonTitle(action: CashMovementView.Action): String {
        return when (action) {
            CashMovementView.Action.CASH_OUT -> context.getString(R.string.enter_cash_out_reason)
            else -> context.getString(R.string.enter_cash_in_reason)
        }
    }

    /**
     * Reads the value stored under the enum constant's name.
     */
    override fun getUserId(): Long = sharedPrefs.getLong(SharedPrefs.Keys.KEY_CURRENT_USER_ID.name)

    override fun isAnotherReasonId(id: String?): Boolean = "Other" == id
}
