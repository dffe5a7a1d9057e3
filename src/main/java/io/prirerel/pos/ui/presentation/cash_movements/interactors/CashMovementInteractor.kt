/*
 * Declares what the cash-movement screen needs: legal entities to choose from, a way to register a
 * movement, the reason choices and prompt title for each action, the current user id, and a check
 * for the free-text reason code.
 */
package io.prirerel.pos.ui.presentation.cash_movements.interactors

import io.prirerel.pos.data.db.entities.events.CashmovementEventDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementView
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.Pair

interface CashMovementInteractor : BaseInteractor {

    fun getLegalEntities(): Single<List<LegalEntityDB>>

    fun registerCashMovement(cashmovementEventDB: CashmovementEventDB): Completable

    fun getReasons(action: CashMovementView.Action): Single<List<Pair<String, String>>>

    fun getReasonTitle(action: CashMovementView.Action): String

    fun getUserId(): Long

    fun isAnotherReasonId(id: String?): Boolean
}
