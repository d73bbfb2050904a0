package common.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * Buffers a state flow. A state flow already keeps only its latest value, so a conflated buffer
 * (rendezvous or conflated capacity dropping the oldest) in the caller's context is the flow itself.
 */
internal object StateFlowFactory {
    fun <T> bufferStateFlow(
        stateFlow: StateFlow<T>,
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): Flow<T> {
        val conflated = (capacity == Channel.RENDEZVOUS || capacity == Channel.CONFLATED) &&
            onBufferOverflow == BufferOverflow.DROP_OLDEST
        if (conflated && context == kotlin.coroutines.EmptyCoroutineContext) return stateFlow
        return (stateFlow as Flow<T>).buffer(capacity, onBufferOverflow).flowOn(context)
    }
}
