/*
 * Declares the SDK's application-wide object graph. Its factory takes the core component as the
 * common provider, the data provider and a map of event listeners keyed by name.
 * RoktInternalImplementation builds it once in its constructor and calls inject right away, which
 * fills its lateinit members from the bindings listed here.
 */
package com.raltetia.roktsdk.di.application

import android.content.Context
import androidx.lifecycle.Lifecycle
import api.AppLifeCycleObserver
import api.FontFamilyStore
import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.DeviceConfigurationProvider
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.RoktInternalImplementation
import config.RoktSdkConfig
import data.FontRepository
import data.DataProvider
import data.DiagnosticRepository
import data.InitRepository
import data.EventRepository
import data.LayoutRepository
import data.RoktSignalTimeOnSiteRepository
import data.RoktSignalViewedRepository
import data.TimingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import rokt.core.di.CommonProvider

/** The SDK's application-wide graph over the core (CommonProvider) and data (DataProvider) parts. */
interface ApplicationComponent {
    val applicationStateRepository: ApplicationStateRepository
    val baseUrl: String
    val context: Context
    val coroutineIODispatcher: CoroutineDispatcher
    val coroutineMainDispatcher: CoroutineDispatcher
    val deviceConfigurationProvider: DeviceConfigurationProvider
    val diagnosticRepository: DiagnosticRepository
    val diagnosticScope: CoroutineScope
    val eventRepository: EventRepository
    val fontFamilyStore: FontFamilyStore
    val fontMap: Map<String, String>
    val fontRepository: FontRepository
    val header: String
    val initRepository: InitRepository
    val layoutRepository: LayoutRepository
    val lifecycle: Lifecycle
    val roktCoroutineApplicationScope: CoroutineScope
    /**
     * This map is the factory's third argument. RoktInternalImplementation passes an empty mutable
     * map.
     */
    val roktEventListenerMap: Map<String, RoktEventListener>
    val roktLifeCycleObserver: AppLifeCycleObserver
    val roktSdkConfig: RoktSdkConfig
    val roktSignalTimeOnSiteRepository: RoktSignalTimeOnSiteRepository
    val roktSignalViewedRepository: RoktSignalViewedRepository
    val timingsRepository: TimingsRepository

    /**
     * Fills the lateinit members of the given RoktInternalImplementation. It must run before any
     * of them is read.
     */
    fun inject(rokt: RoktInternalImplementation)

    /**
     * JvmSuppressWildcards keeps the map parameter as Map<String, RoktEventListener> on the JVM
     * instead of a wildcard type, so the binding matches the one the graph asks for.
     */
    fun interface Factory {
        fun create(
            commonProvider: CommonProvider,
            dataProvider: DataProvider,
            roktEventListenerMap: @JvmSuppressWildcards Map<String, RoktEventListener>,
        ): ApplicationComponent
    }
}
