/*
 * Factory functions that assemble core dependencies: a font store from font file paths, a
 * supervised coroutine scope that logs uncaught exceptions, the process lifecycle, the standard
 * dispatchers, and an app lifecycle observer built from a context and a lifecycle.
 */
package rokt.core.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.fullstory.FS
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import impl.FontFamilyStoreImpl
import impl.AppLifeCycleObserverImpl
import api.FontFamilyStore
import api.AppLifeCycleObserver

public object ComponentModule {

    public fun createFontFamilyStore(
        fontFilePathMap: Map<String, String>,
    ): FontFamilyStore {
        return FontFamilyStoreImpl(paths = fontFilePathMap)
    }

    /**
     * This single handler instance is shared by every scope that createScope returns. It only logs
     * the stack trace through FS.log_d, so uncaught exceptions in launched coroutines are logged
     * rather than reaching the thread's default handler.
     */
    private val exceptionHandler = object :
        CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Log the exception
            FS.log_d("", exception.stackTraceToString())
        }
    }

    /**
     * The SupervisorJob keeps one child's failure from cancelling the scope or its sibling
     * coroutines.
     */
    public fun createScope(mainDispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + mainDispatcher + exceptionHandler)

    public fun getProcessLifecycle(): Lifecycle {
        // This is the process-wide lifecycle, not tied to any single activity.
        return ProcessLifecycleOwner.get().lifecycle
    }

    public fun getCoroutineIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    public fun getCoroutineMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    public fun createLifecycleObserver(lifeCycle: Lifecycle, context: Context): AppLifeCycleObserver {
        return AppLifeCycleObserverImpl(context, lifeCycle)
    }
}
