/*
 * Base activity that resolves its Koin injections from ConfigLoader.getKoin2. In onCreate it
 * applies the library chat theme before calling the setUpContent hook, so views that subclasses
 * build there use that theme.
 */
package app.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.settings.ConfigLoader
import app.theme.ThemeController
import com.synevik.library.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseKoinActivity : AppCompatActivity(), KoinComponent {

    /**
     * Lazy; resolved through the overridden getKoin on first access.
     */
    protected val themeController: ThemeController by inject()

    override fun getKoin(): Koin = ConfigLoader.getKoin2()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.SynevikChatsTheme)
        setUpContent()
    }

    protected open fun setUpContent() {
        // do nothing
    }

}
