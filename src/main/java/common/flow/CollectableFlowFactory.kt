package common.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/** Buffers a collectable flow: its values go through a buffer of capacity, produced in context. */
internal object CollectableFlowFactory {
    fun <T> bufferCollectableFlow(
        flow: CollectableFlow<T>,
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): Flow<T> = flow.buffer(capacity, onBufferOverflow).flowOn(context)
}
