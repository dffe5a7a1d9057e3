/*
 * Base for fragments that host a child back stack. A back callback bound to the view lifecycle
 * pops child fragments while more than one entry remains. Otherwise it disables itself and hands
 * the press to the activity. onViewCreated runs onPreSetup, setupViews and setupListeners in that
 * fixed order for subclasses to fill in. A ThemeController is resolved lazily from ConfigLoader's
 * Koin container, using the fragment's own scope when it is a KoinScopeComponent.
 */
package app.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.settings.ConfigLoader
import app.theme.ThemeController
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

abstract class BaseFragment : Fragment(), KoinComponent {

    open fun enableBackCallback(enabled: Boolean) {
        // viewLifecycleOwner is only available once the view exists, so this must be called after
        // onCreateView. Binding to it removes the callback when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        backCallback.isEnabled = enabled
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (canPopChild()) {
                popChildBackStack()
            } else {
                // Disable self and forward event to the Activity,
                // so it can handle back press as well.
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    open fun updateBackCallbackLater() {
        // Posting defers the check until work already queued on the main looper has run, such as
        // pending fragment transactions, so the back stack count is current.
        Handler(Looper.getMainLooper())
            .post { updateBackCallbackState(this) }
    }

    private fun updateBackCallbackState(fragment: BaseFragment) {
        fragment.backCallback.isEnabled = fragment.canPopChild()
    }

    private val themeControllerLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        if (this is KoinScopeComponent) {
            scope.get<ThemeController>()
        } else {
            getKoin().scopeRegistry.rootScope.get<ThemeController>()
        }
    }

    protected val themeController get() = themeControllerLazy.value

    /**
     * The root child entry is kept. With 2 entries one pop is allowed, and with 1 the back press
     * goes to the activity.
     */
    open fun canPopChild() = childFragmentManager.backStackEntryCount > 1

    open fun onChildStackEmpty() {}

    open fun popChildBackStack() {
        childFragmentManager.popBackStackImmediate()
        // Reached when a pop leaves the stack empty. This can happen when subclasses call
        // popChildBackStack directly with a single entry.
        if (childFragmentManager.backStackEntryCount < 1) {
            onChildStackEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPreSetup()
        setupViews()
        setupListeners()
    }

    protected open fun onPreSetup() {}

    abstract fun setupViews()

    abstract fun setupListeners()

    /**
     * Every Koin lookup here goes through ConfigLoader's instance, including themeControllerLazy.
     */
    override fun getKoin(): Koin {
        return ConfigLoader.getKoin()
    }

    interface Action {
        fun perform()
    }
}
