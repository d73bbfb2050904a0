/*
 * Wraps a StateFlow together with an optional Job and delegates value and collection to the
 * wrapped state flow. buffer passes this wrapper, with the given context, capacity and overflow
 * policy, to StateFlowFactory.bufferStateFlow.
 */
package common.flow

import kotlinx.coroutines.channels.BufferOverflow
import common.flow.internal.CancellableFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

internal class JobBoundStateFlow<out T>(stateFlow: StateFlow<T>, private val job: Job?) :
    StateFlow<T> by stateFlow,
    CancellableFlow<T>,
    BufferableFlow<T> {

    override fun buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        StateFlowFactory.bufferStateFlow(
            this, context, capacity, onBufferOverflow
        )
}
