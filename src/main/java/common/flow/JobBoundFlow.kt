/*
 * Wraps a CollectableFlow together with an optional Job and delegates every Flow call to the
 * wrapped flow. buffer passes this wrapper, with the given context, capacity and overflow policy,
 * to CollectableFlowFactory.bufferCollectableFlow.
 */
package common.flow

import kotlinx.coroutines.channels.BufferOverflow
import common.flow.internal.CancellableFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

internal class JobBoundFlow<out T>(flow: CollectableFlow<T>, private val job: Job?) :
    CollectableFlow<T> by flow,
    CancellableFlow<T>,
    BufferableFlow<T> {

    override fun buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        CollectableFlowFactory.bufferCollectableFlow(
            this, context, capacity, onBufferOverflow
        )
}
