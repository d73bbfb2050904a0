package common.flow.internal

import kotlinx.coroutines.flow.Flow

/** A flow that ends when the job it is bound to is cancelled. */
interface CancellableFlow<out T> : Flow<T>
