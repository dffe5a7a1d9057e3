/*
 * Base activity that calls the subclass's observeData exactly once per onCreate and exposes the
 * inherited theme controller.
 */
package base

import android.os.Bundle
import app.theme.ThemeController
import app.ui.base.BaseKoinActivity

/**
 * Base of the SDK's screens: the SDK's Koin graph and theme controller (from BaseKoinActivity),
 * and data observation started once the screen is created.
 */
abstract class BaseActivity : BaseKoinActivity() {

    fun themeManager(): ThemeController = themeController

    /** Subscribes the screen to its view model's data. */
    protected abstract fun observeData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the Koin setup in BaseKoinActivity has run before the
        // subclass subscribes.
        observeData()
    }
}
