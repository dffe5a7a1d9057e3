/*
 * Declares the single command a presenter can send to the service view: close it.
 */
package io.prirerel.pos.services.delta

import com.arellomobile.mvp.MvpView

interface DeltaConsumingView : MvpView {

    fun closeView()
}
