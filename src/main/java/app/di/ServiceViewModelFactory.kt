/*
 * Koin definition function that assembles a ChatSession from the scope's Android context and two
 * dependencies, a repository and a client, resolved from the scope.
 */
package app.di

import app.chat.ChatSession
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the `ChatSession` view model.
 */
object ServiceViewModelFactory : (
    Scope,
    ParametersHolder,
) -> ChatSession {
    /**
     * Repository and client are each resolved by parameter type, so both must be registered in the
     * graph or get() fails.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChatSession {
        return ChatSession(
            application = scope.androidContext(),
            repository = scope.get(),
            client = scope.get()
        )
    }
}
