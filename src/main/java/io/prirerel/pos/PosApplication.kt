package io.prirerel.pos

import android.app.Application
import io.prirerel.pos.di.KoinStarter

/**
 * The app's start: sets up, once per process, what every screen and service needs.
 */
class PosApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        KoinStarter.start(this)
    }
}
