/*
 * A Flow whose collect returns Nothing, so collecting it never completes normally.
 */
package common.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface CollectableFlow<out T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<@UnsafeVariance T>): Nothing
}
