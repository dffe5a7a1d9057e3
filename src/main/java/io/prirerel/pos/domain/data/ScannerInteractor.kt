/*
 * Contract for checking scanner and tablet presence and for reading scanned data as text.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Single

interface ScannerInteractor : BaseInteractor {

    fun hasScanner(): Boolean

    fun isTablet(): Boolean

    fun scanData(): Single<String>
}
