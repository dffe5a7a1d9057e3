/*
 * Koin definition function that builds a ChatViewModelAlt from the scope's Android context and a
 * repository looked up in the same scope.
 */
package app.di

import chatalt.ChatViewModelAlt
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryOnlyViewModelFactory : (
    Scope,
    ParametersHolder,
) -> ChatViewModelAlt {
    /**
     * Each call constructs a new instance, and the repository dependency is resolved by the
     * constructor parameter's type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChatViewModelAlt {
        return ChatViewModelAlt(
            application = scope.androidContext(),
            repository = scope.get()
        )
    }
}
