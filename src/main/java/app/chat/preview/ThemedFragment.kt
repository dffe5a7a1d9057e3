/*
 * Fragment that inflates the welcome form and applies the theme from the profile view model's
 * settings to it when listeners are set up. The binding exists only between onCreateView and
 * onDestroyView, and getBinding throws outside that window. The host context is kept only when it
 * implements ThemeHost.
 */
package app.chat.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.BaseFragment
import binding.WelcomeFormBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

internal class ThemedFragment : BaseFragment() {

    private var binding: WelcomeFormBinding? = null
    private val getBinding get() = binding!!
    private var host: ThemeHost? = null
    /**
     * Created on first use from this fragment's own ViewModel store.
     */
    private val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (this as ViewModelStoreOwner).getViewModel<ProfileViewModel>()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ThemeHost) {
            host = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WelcomeFormBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment doesn't hold on to the destroyed view hierarchy.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        getBinding.welcomeForm.apply {
            setTheme(viewModel.getSettings().theme)
        }
    }

    companion object

    interface ThemeHost
}
