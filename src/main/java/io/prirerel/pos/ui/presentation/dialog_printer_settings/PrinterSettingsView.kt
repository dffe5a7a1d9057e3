package io.prirerel.pos.ui.presentation.dialog_printer_settings

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * Every method uses AddToEndStrategy, so each call is queued and replayed in order to a reattached
 * view.
 */
interface PrinterSettingsView: BaseMvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun setEncodingVisibility(visible: Boolean)

    /**
     * Being queued, the encoding list reopens after recreation until another command takes its
     * place.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showAvailableEncodings(encodings: List<String>)

    @StateStrategyType(AddToEndStrategy::class)
    fun setPickedEncoding(encoding: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setFastBitmapPrintingVisibility(visible: Boolean)
}
