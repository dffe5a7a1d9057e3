/*
 * Provides an OnboardingInteractor by asking Koin for it on every call, with the optional
 * qualifier selecting among named definitions and the optional parameters forwarded as is.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.onboarding.quiz.interactors.OnboardingInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OnboardingInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OnboardingInteractor> {
    override fun invoke(): OnboardingInteractor {
        // Choose the component's scope when it is a KoinScopeComponent, else the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(OnboardingInteractor::class, qualifier, parameters)
    }
}
