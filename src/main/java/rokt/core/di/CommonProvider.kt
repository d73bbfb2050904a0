/*
 * Declares the shared dependencies that core components expose: coroutine dispatchers, the Android
 * context, font data, SDK config, a diagnostic scope and lifecycle access.
 */
package rokt.core.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import api.FontFamilyStore
import api.AppLifeCycleObserver
import config.RoktSdkConfig

/**
 * CoreComponent extends this, and its Factory builds instances from a Context and a font file path
 * map.
 */
public interface CommonProvider {
    public val coroutineIODispatcher: CoroutineDispatcher

    public val coroutineMainDispatcher: CoroutineDispatcher

    public val context: Context

    public val fontMap: Map<String, String>

    public val roktSdkConfig: RoktSdkConfig

    public val diagnosticScope: CoroutineScope

    public val fontFamilyStore: FontFamilyStore

    public val roktLifeCycleObserver: AppLifeCycleObserver

    public val lifecycle: Lifecycle
}
