package io.prirerel.pos.ui.presentation.dialog_printer_settings

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * Methods using AddToEndStrategy are queued and replayed in order to a reattached view; the
 * encoding list is shown only once.
 */
interface PrinterSettingsView: BaseMvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun setEncodingVisibility(visible: Boolean)

    /**
     * Executed once, the encoding list does not reopen after recreation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAvailableEncodings(encodings: List<String>)

    @StateStrategyType(AddToEndStrategy::class)
    fun setPickedEncoding(encoding: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setFastBitmapPrintingVisibility(visible: Boolean)
}
