package briraria

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

/**
 * Groups upstream values into lists of at most [maxSize] items; whatever is buffered is
 * emitted each time [timeoutMillis] elapses, and once more when the upstream completes.
 */
fun <T> Flow<T>.chunked(timeoutMillis: Long, maxSize: Int): Flow<List<T>> = channelFlow {
    coroutineScope {
        val endSignal = Job()
        // The buffer holds up to maxSize items. Once it is full, upstream collection suspends
        // until a chunk drains it.
        val items = produce(capacity = maxSize) {
            collect { value -> channel.send(value) }
            // This completes only after upstream finishes, which lets the select end the loop.
            endSignal.complete()
        }
        do {
            val hasMore = select<Boolean> {
                // When upstream ends, one last chunk is drained and the loop stops.
                endSignal.onJoin {
                    val batch = items.fillChunk(maxSize = maxSize)
                    if (batch.isNotEmpty()) send(batch)
                    false
                }
                onTimeout(timeoutMillis) {
                    val batch = items.fillChunk(maxSize = maxSize)
                    if (batch.isNotEmpty()) send(batch)
                    true
                }
            }
        } while (hasMore)
    }
}

/**
 * Takes at most maxSize items, so with maxSize 3 and five buffered it returns three.
 */
private tailrec fun <T> ReceiveChannel<T>.fillChunk(
        acc: MutableList<T> = mutableListOf(),
        maxSize: Int,
): List<T> {
    if (acc.size == maxSize) return acc
    val result = tryReceive()
    if (result.isFailure) {
        // A closed channel rethrows its failure cause; an empty one just ends the chunk.
        result.exceptionOrNull()?.let { throw it }
        return acc
    }
    acc.add(result.getOrThrow())
    return fillChunk(acc, maxSize)
}
