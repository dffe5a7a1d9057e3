package io.prirerel.pos

import android.app.Application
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
    }
}
