/*
 * Reports app lifecycle analytics through AnalyticsService. On launch it compares the build and
 * version stored in AppLaunchStatusHelper with the fixed current pair. When they differ it sends
 * an update event, and it then stores the current pair. The other methods send the splash screen
 * view, the referrer as volatile data and the brand's personalization value as persistent data.
 */
package app.home.launch

import analytics.AnalyticsService
import analytics4.AppEvent
import analytics4.ScreenViewEvent
import app.launch.AppLaunchStatusHelper
import brand2.Brand
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import app.config.BrandConfig
import persistentdata.PersistentData
import volatiledata.VolatileData

/**
 * This class will be responsible with app launch and update track event.
 */
class AppLaunchTrackerImpl(
    private val analyticsService: AnalyticsService,
    private val personalizationPreferences: PersonalizationPreferences
) : AppLaunchTracker {

    /**
     * Resolved from the BrandConfig singleton on first use, which is the first
     * trackPersonalization call. Later calls reuse that Brand.
     */
    private val config by lazy { createAppConfig() }

    private fun createAppConfig(): Brand {
        return BrandConfig.getInstance().getBrand()
    }

    /**
     * Writes the pair that the next trackAppLaunch call reads back for its comparison.
     */
    private fun recordBuildAndVersion(
        build: String,
        version: String,
        appLaunchStatusUseCase: AppLaunchStatusHelper
    ) {
        appLaunchStatusUseCase.setAppBuild(build)
        appLaunchStatusUseCase.setAppVersion(version)
    }

    /**
     * Tracks miscellaneous events.
     */
    private fun trackMiscellaneous(miscellaneousEvent: AppEvent) {
        analyticsService.trackEvent(miscellaneousEvent)
    }

    private fun trackPersistent(persistentData: PersistentData) {
        analyticsService.trackPersistentData(persistentData)
    }

    private fun trackVolatile(volatileData: VolatileData) {
        analyticsService.trackVolatileData(volatileData)
    }

    override fun trackAppLaunch(appLaunchStatusUseCase: AppLaunchStatusHelper) {
        // If exactly one stored value is null, it differs from the current one, so an update event
        // is sent with "" in its place. When both stored values match, neither branch runs and
        // nothing is written.
        val recordedBuild = appLaunchStatusUseCase.getAppBuild()
        val recordedVersion = appLaunchStatusUseCase.getAppVersion()

        // With no earlier values stored, the current pair is only recorded and no update event is
        // sent.
        if (recordedBuild == null && recordedVersion == null) {
            recordBuildAndVersion("463", "14.3.0", appLaunchStatusUseCase)
        } else if (recordedBuild != "463" || recordedVersion != "14.3.0") {
            // The recorded build or version differs from the current one: report the update.
            trackMiscellaneous(AppEvent.ApplicationUpdatedEvent(recordedBuild ?: "", recordedVersion ?: ""))
            recordBuildAndVersion("463", "14.3.0", appLaunchStatusUseCase)
        }
    }

    override fun trackDefaultEvent() {
        analyticsService.trackScreenView(ScreenViewEvent.SplashScreenEvent)
    }

    override fun trackReferrer(link: Any?) {
        // A null link is reported as the literal "NoReferrerURL". Any other value is reported as
        // its toString().
        val str = link?.toString() ?: "NoReferrerURL"
        trackVolatile(VolatileData.ReferrerUrl(str))
    }

    override fun trackPersonalization() {
        trackPersistent(PersistentData.PersistentDataValue(config.getPersonalizationValue()))
    }
}
