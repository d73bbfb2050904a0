package common.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/** A flow that builds its own buffered form (the buffer's capacity and overflow, collected in context). */
interface BufferableFlow<out T> : Flow<T> {
    fun buffer(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T>
}
