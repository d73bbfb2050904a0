package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that background work (network, disk) runs on. */
open class DispatcherProvider {
    open fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
