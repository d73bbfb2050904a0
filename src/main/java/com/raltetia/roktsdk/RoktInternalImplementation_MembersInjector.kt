/*
 * Assigns each injected dependency of RoktInternalImplementation through its own static setter,
 * one per lateinit member. The application component's inject is expected to call these. A setter
 * only assigns the field and does not check the value, so the member stays uninitialised until its
 * setter runs.
 */
package com.raltetia.roktsdk

import config.RoktSdkConfig
import data.DiagnosticRepository
import data.EventRepository
import data.LayoutRepository
import data.TimingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Sets RoktInternalImplementation's injected members, one setter per member. */
object RoktInternalImplementation_MembersInjector {
    /**
     * JvmStatic makes each setter a plain static method on the object, so generated Java code can
     * call it without going through INSTANCE.
     */
    @JvmStatic fun injectRoktCoroutineApplicationScope(instance: RoktInternalImplementation, value: CoroutineScope) { instance.roktCoroutineApplicationScope = value }
    @JvmStatic fun injectRoktLayoutRepository(instance: RoktInternalImplementation, value: LayoutRepository) { instance.roktLayoutRepository = value }
    @JvmStatic fun injectInitRequestHandler(instance: RoktInternalImplementation, value: InitRequestHandler) { instance.initRequestHandler = value }
    @JvmStatic fun injectActivityLifeCycleObserver(instance: RoktInternalImplementation, value: ActivityLifeCycleObserver) { instance.activityLifeCycleObserver = value }
    @JvmStatic fun injectApplicationStateRepository(instance: RoktInternalImplementation, value: ApplicationStateRepository) { instance.applicationStateRepository = value }
    @JvmStatic fun injectRoktEventRepository(instance: RoktInternalImplementation, value: EventRepository) { instance.roktEventRepository = value }
    @JvmStatic fun injectRoktDiagnosticRepository(instance: RoktInternalImplementation, value: DiagnosticRepository) { instance.roktDiagnosticRepository = value }
    @JvmStatic fun injectTimingsRepository(instance: RoktInternalImplementation, value: TimingsRepository) { instance.timingsRepository = value }
    /**
     * Both dispatchers have the same type. Only the setter's name decides which member is the main
     * one and which is the IO one, so swapping the two calls would put view work on the IO
     * dispatcher.
     */
    @JvmStatic fun injectMainDispatcher(instance: RoktInternalImplementation, value: CoroutineDispatcher) { instance.mainDispatcher = value }
    @JvmStatic fun injectIoDispatcher(instance: RoktInternalImplementation, value: CoroutineDispatcher) { instance.ioDispatcher = value }
    @JvmStatic fun injectRoktSdkConfig(instance: RoktInternalImplementation, value: RoktSdkConfig) { instance.roktSdkConfig = value }
    @JvmStatic fun injectDeviceConfigurationProvider(instance: RoktInternalImplementation, value: DeviceConfigurationProvider) { instance.deviceConfigurationProvider = value }
}
