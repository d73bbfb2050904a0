/*
 * Adapts a Kotlin function into a task success listener that forwards each result.
 */
package address

import com.google.android.gms.tasks.OnSuccessListener

internal class FunctionSuccessListener<T : Any>(
    private val function: (T) -> Unit
) : OnSuccessListener<T> {
    override fun onSuccess(result: T) = function(result)
}
