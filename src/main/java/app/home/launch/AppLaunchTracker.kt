package app.home.launch

import app.launch.AppLaunchStatusHelper

/**
 * This interface gives access to tracking only functions related to the Application lifecycle events.
 */
interface AppLaunchTracker {
    /**
     * Records the current build and version, reporting an update when they change.
     */
    fun trackAppLaunch(appLaunchStatusUseCase: AppLaunchStatusHelper)
    fun trackDefaultEvent()
    fun trackReferrer(link: Any?)
    fun trackPersonalization()
}
