/*
 * Dagger-style factories: each keeps one Provider per constructor argument. On every get, each one
 * asks all its providers for a value and builds a new instance. The static create is the way to
 * make a factory, and RoktSdkFactories is the JVM name for this file.
 */
@file:JvmName("RoktSdkFactories")

package com.raltetia.roktsdk

import api.FontFamilyStore
import config.RoktSdkConfig
import dagger.internal.Factory
import data.FontRepository
import data.DiagnosticRepository
import data.InitRepository
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import util.AssetUtil
import util.TimeProvider
import util.PreferenceUtil

/**
 * JvmSuppressWildcards keeps the Java signature as Map<String, RoktEventListener>, without a
 * wildcard on the value type.
 */
class ApplicationStateRepository_Factory(
    private val roktEventListenerMap: Provider<@JvmSuppressWildcards Map<String, RoktEventListener>>,
) : Factory<ApplicationStateRepository> {
    /**
     * The repository stores listeners in this map, so the provided map must accept writes. The
     * cast to MutableMap is not checked when it runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = ApplicationStateRepository(roktEventListenerMap.get() as MutableMap<String, RoktEventListener>)

    companion object {
        // JvmStatic lets Java call create on the factory class itself, not on its Companion.
        @JvmStatic
        fun create(roktEventListenerMap: Provider<@JvmSuppressWildcards Map<String, RoktEventListener>>) =
            ApplicationStateRepository_Factory(roktEventListenerMap)
    }
}

/**
 * Each get builds a new DeviceConfigurationProvider around the repository its provider gives at
 * that moment.
 */
class DeviceConfigurationProvider_Factory(
    private val applicationStateRepository: Provider<ApplicationStateRepository>,
) : Factory<DeviceConfigurationProvider> {
    override fun get() = DeviceConfigurationProvider(applicationStateRepository.get())

    companion object {
        @JvmStatic
        fun create(applicationStateRepository: Provider<ApplicationStateRepository>) =
            DeviceConfigurationProvider_Factory(applicationStateRepository)
    }
}

/**
 * Each get builds a new observer, so whether the app shares one observer depends on how this
 * factory is bound.
 */
class ActivityLifeCycleObserver_Factory(
    private val applicationStateRepository: Provider<ApplicationStateRepository>,
) : Factory<ActivityLifeCycleObserver> {
    override fun get() = ActivityLifeCycleObserver(applicationStateRepository.get())

    companion object {
        @JvmStatic
        fun create(applicationStateRepository: Provider<ApplicationStateRepository>) =
            ActivityLifeCycleObserver_Factory(applicationStateRepository)
    }
}

/**
 * Its eight providers are kept in the order of FontManager's constructor arguments.
 */
class FontManager_Factory(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val preferenceUtil: Provider<PreferenceUtil>,
    private val assetUtil: Provider<AssetUtil>,
    private val timeProvider: Provider<TimeProvider>,
    private val roktSdkConfig: Provider<RoktSdkConfig>,
    private val fontRepository: Provider<FontRepository>,
    private val fontFamilyStore: Provider<FontFamilyStore>,
    private val diagnosticRepository: Provider<DiagnosticRepository>,
) : Factory<FontManager> {
    /**
     * The values must be passed in this exact order, since several are different types that only
     * line up by position.
     */
    override fun get() = FontManager(
        ioDispatcher.get(), preferenceUtil.get(), assetUtil.get(), timeProvider.get(),
        roktSdkConfig.get(), fontRepository.get(), fontFamilyStore.get(), diagnosticRepository.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            preferenceUtil: Provider<PreferenceUtil>,
            assetUtil: Provider<AssetUtil>,
            timeProvider: Provider<TimeProvider>,
            roktSdkConfig: Provider<RoktSdkConfig>,
            fontRepository: Provider<FontRepository>,
            fontFamilyStore: Provider<FontFamilyStore>,
            diagnosticRepository: Provider<DiagnosticRepository>,
        ) = FontManager_Factory(
            ioDispatcher, preferenceUtil, assetUtil, timeProvider, roktSdkConfig, fontRepository,
            fontFamilyStore, diagnosticRepository,
        )
    }
}

/**
 * The FontManager comes from its own provider, so each get asks that provider once more, just as
 * for the repository and the config.
 */
class InitRequestHandler_Factory(
    private val initRepository: Provider<InitRepository>,
    private val diagnosticRepository: Provider<DiagnosticRepository>,
    private val fontManager: Provider<FontManager>,
    private val roktSdkConfig: Provider<RoktSdkConfig>,
) : Factory<InitRequestHandler> {
    /**
     * Argument order follows InitRequestHandler's constructor: repository, diagnostics, font
     * manager, then config.
     */
    override fun get() = InitRequestHandler(initRepository.get(), diagnosticRepository.get(), fontManager.get(), roktSdkConfig.get())

    companion object {
        @JvmStatic
        fun create(
            initRepository: Provider<InitRepository>,
            diagnosticRepository: Provider<DiagnosticRepository>,
            fontManager: Provider<FontManager>,
            roktSdkConfig: Provider<RoktSdkConfig>,
        ) = InitRequestHandler_Factory(initRepository, diagnosticRepository, fontManager, roktSdkConfig)
    }
}
