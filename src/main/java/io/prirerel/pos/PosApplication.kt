/*
 * Runs once per process at app start. After super.onCreate it initialises Realm, starts dependency
 * injection and sets up the auth module. Last, it gives the support chat its organization, app id
 * and secret from resources.
 */
package io.prirerel.pos

import android.app.Application
import com.synevik.library.core.SyneVik
import io.prirerel.pos.di.KoinStarter
import io.realm.Realm
import saldo.auth.AuthModuleCore

/**
 * The app's start: sets up, once per process, what every screen and service needs.
 */
class PosApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
        KoinStarter.start(this)
        AuthModuleCore.init(this)
        // The support chat: its init provider has set the SDK up by now (Android starts providers
        // before the application).
        SyneVik.initialize(
            getString(R.string.support_chat_organization),
            resources.getInteger(R.integer.support_chat_app_id),
            getString(R.string.support_chat_secret)
        )
    }
}
