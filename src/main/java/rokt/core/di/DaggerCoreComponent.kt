/*
 * Builds the core graph by hand. One shared factory creates components whose properties are filled
 * from ComponentModule at construction, except the lifecycle observer, which is made on first
 * read.
 */
package rokt.core.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import api.AppLifeCycleObserver
import api.FontFamilyStore
import config.RoktSdkConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** The core component, built from ComponentModule's providers once per factory call. */
object DaggerCoreComponent {

    @JvmStatic
    fun factory(): CoreComponent.Factory = Factory

    private object Factory : CoreComponent.Factory {
        /**
         * Stores the application context rather than the one passed in, so the component keeps no
         * activity alive.
         */
        override fun create(context: Context, fontFilePathMap: Map<String, String>): CoreComponent =
            CoreComponentImpl(context.applicationContext, fontFilePathMap)
    }

    private class CoreComponentImpl(
        override val context: Context,
        override val fontMap: Map<String, String>,
    ) : CoreComponent {
        override val coroutineIODispatcher: CoroutineDispatcher = ComponentModule.getCoroutineIODispatcher()
        override val coroutineMainDispatcher: CoroutineDispatcher = ComponentModule.getCoroutineMainDispatcher()
        override val roktSdkConfig: RoktSdkConfig = RoktSdkConfig()
        /**
         * Must stay below coroutineIODispatcher, which it reads, because property initializers run
         * in order.
         */
        override val diagnosticScope: CoroutineScope = ComponentModule.createScope(coroutineIODispatcher)
        override val fontFamilyStore: FontFamilyStore = ComponentModule.createFontFamilyStore(fontMap)
        override val lifecycle: Lifecycle = ComponentModule.getProcessLifecycle()
        /**
         * Made on first access, after lifecycle and context are set. Kotlin's lazy is synchronized
         * by default.
         */
        override val roktLifeCycleObserver: AppLifeCycleObserver by lazy {
            ComponentModule.createLifecycleObserver(lifecycle, context)
        }
    }
}
