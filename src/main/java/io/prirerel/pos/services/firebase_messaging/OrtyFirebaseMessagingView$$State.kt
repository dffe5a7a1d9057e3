package io.prirerel.pos.services.firebase_messaging

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand

/**
 * Moxy view state for OrtyFirebaseMessagingView. Each call is recorded as a command under its strategy and then
 * sent to every attached view; what the strategy keeps is replayed to a view that attaches later.
 */
class `OrtyFirebaseMessagingView$$State` : MvpViewState<OrtyFirebaseMessagingView>(), OrtyFirebaseMessagingView {
}
