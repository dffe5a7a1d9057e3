/*
 * Koin definition function that builds a ChatViewModel from the scope's Android context and a
 * repository resolved from that scope.
 */
package app.di

import chat.ChatViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryViewModelFactory : (
    Scope,
    ParametersHolder,
) -> ChatViewModel {
    /**
     * Each call constructs a new instance, and the repository dependency is resolved by the
     * constructor parameter's type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChatViewModel {
        return ChatViewModel(
            application = scope.androidContext(),
            repository = scope.get()
        )
    }
}
