/*
 * Sits between the presenter and its attached views, recording closeView as a command so that
 * views attached later also receive it.
 */
package io.prirerel.pos.services.delta

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `DeltaConsumingView$$State` : MvpViewState<DeltaConsumingView>(), DeltaConsumingView {

    override fun closeView() {
        val command = CloseViewCommand()
        mViewCommands.beforeApply(command)

        // With no view attached the call stops here, leaving the command recorded by beforeApply
        // to be replayed when a view attaches.
        if (hasNotView())
            return
        for (view in mViews)
            view.closeView()

        mViewCommands.afterApply(command)
    }

    inner class CloseViewCommand :
        ViewCommand<DeltaConsumingView>("closeView", AddToEndStrategy::class.java) {
        override fun apply(view: DeltaConsumingView) = view.closeView()
    }
}
