/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function, so
 * two wrappers around the same lambda compare equal, for example when an observer is removed.
 */
package com.valvirex.bronga.presentation.splash.onboarding

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class OnboardingFragmentObserver<T : Any>(private val function: (T) -> Unit) :
  Observer<T>, FunctionAdapter {
  override fun onChanged(value: T) {
    function(value)
  }

  override fun equals(other: Any?): Boolean {
    (other as? Observer<*>)?.let { otherObserver ->
      (otherObserver as? FunctionAdapter)?.let { otherFunctionAdapter ->
        return (function == otherFunctionAdapter.functionDelegate)
      }
    }
    return false
  }

  override fun hashCode(): Int = function.hashCode()

  override fun getFunctionDelegate(): Function<*> = function
}
