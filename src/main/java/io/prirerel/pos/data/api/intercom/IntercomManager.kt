/*
 * Contract for identifying, logging out and tracking events with Intercom; login and logout return
 * Completables, while the tracking calls return nothing.
 */
package io.prirerel.pos.data.api.intercom

import io.reactivex.Completable
import org.koin.core.component.KoinComponent

interface IntercomManager : KoinComponent {
    fun loginUser(email: String): Completable

    fun logoutUser(): Completable

    fun trackWebAdminOpening()

    fun trackOrderSplittedEqually()

    fun trackTablesScreenOpening()

    fun trackSplitOrderScreenOpening()
}
