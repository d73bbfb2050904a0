/*
 * Wraps the fragment's onNextAction as a one-argument function bound to the given fragment.
 */
package com.valvirex.bronga.presentation.splash

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SplashFragment.onNextAction.
internal class NextActionFunction(fragment: Any) :
    FunctionReferenceImpl(
        1,
        fragment,
        SplashFragment::class.java,
        "onNextAction",
        "onNextAction(Lcom/valvirex/bronga/presentation/splash/SplashViewModel\$UiModel;)V",
        0
    ),
    Function1<SplashViewModel.UiModel, Any?> {
    /**
     * Casts the bound receiver back to SplashFragment, so the constructor argument must be one.
     */
    override fun invoke(model: SplashViewModel.UiModel) =
        (receiver as SplashFragment).onNextAction(model)
}
