/*
 * Turns a suspending collector block into a Flow, and AbstractFlow's collectSafely runs the block
 * again for each collection.
 */
package common.flow

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

internal class BlockFlow<T>(
    private val block: suspend FlowCollector<T>.() -> Unit
) : AbstractFlow<T>() {

    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
