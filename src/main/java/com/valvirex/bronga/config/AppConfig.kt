package com.valvirex.bronga.config

import android.content.Context
import telemetry.SdkConfig
import telemetry.TelemetryClient

/**
 * The app's service container: one per process (create returns the same instance for any context
 * of the app). BrongaApp and AccountStatusCollector reach the event bus, telemetry, the feature,
 * partner and tag-management SDKs and the account status through it. Services built from other
 * parts of the app are in AppConfigServices.kt.
 */
class AppConfig private constructor(val context: Context) {

    private val bus by lazy { AppEventBus() }
    private val featureClient by lazy { FeatureSdk(context) }
    private val partnerClient by lazy { PartnerSdk() }
    private val tagTracker by lazy { TealiumTracker() }
    private val accountStatus by lazy { AccountStatusRepository() }

    @Volatile
    private var telemetryConfig: SdkConfig? = null
    @Volatile
    private var telemetryClient: TelemetryClient? = null

    fun getEventBus(): AppEventBus = bus

    fun getFeatureSdk(): FeatureSdk = featureClient

    fun getPartnerSdk(): PartnerSdk = partnerClient

    fun getTealiumTracker(): TealiumTracker = tagTracker

    fun getAccountStatusRepository(): AccountStatusRepository = accountStatus

    /** Stores the config; a later getTelemetryClient builds its client from it. */
    fun setTelemetryConfig(config: SdkConfig) {
        synchronized(this) {
            if (telemetryConfig !== config) {
                telemetryConfig = config
                telemetryClient = null
            }
        }
    }

    /** The client for the stored config; IllegalStateException before setTelemetryConfig. */
    fun getTelemetryClient(): TelemetryClient = synchronized(this) {
        telemetryClient ?: TelemetryClient(
            checkNotNull(telemetryConfig) { "setTelemetryConfig must run before getTelemetryClient" }
        ).also { telemetryClient = it }
    }

    companion object {
        @Volatile
        private var instance: AppConfig? = null

        fun create(context: Context): AppConfig =
            instance ?: synchronized(this) {
                instance ?: AppConfig(context.applicationContext ?: context).also { instance = it }
            }
    }
}
