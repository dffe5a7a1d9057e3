/*
 * Empty MVP view contract that lets the messaging service host its presenter.
 */
package io.prirerel.pos.services.firebase_messaging

import com.arellomobile.mvp.MvpView

interface OrtyFirebaseMessagingView : MvpView
