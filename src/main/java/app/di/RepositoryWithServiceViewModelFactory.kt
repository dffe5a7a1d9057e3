/*
 * Koin definition function that builds an AuthViewModel, taking the Android context plus a
 * repository and a client resolved from the calling scope.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.chat4.AuthViewModel

object RepositoryWithServiceViewModelFactory : (
    Scope,
    ParametersHolder,
) -> AuthViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthViewModel {
        // Repository and client are each resolved by parameter type, so both must be registered in
        // the graph or get() fails.
        return AuthViewModel(
            application = scope.androidContext(),
            repository = scope.get(),
            client = scope.get()
        )
    }
}
