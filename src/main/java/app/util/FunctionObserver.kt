/*
 * Wraps a function as a LiveData Observer whose equality follows the function, so a new wrapper of
 * the same function can be passed to removeObserver.
 */
package app.util

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
