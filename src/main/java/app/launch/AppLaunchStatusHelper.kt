/*
 * Forwards reads and writes of the stored app build and version strings to the repository without
 * adding logic.
 */
package app.launch

class AppLaunchStatusHelper(private val appLaunchStatusRepository: AppLaunchStatusRepository) {
    /**
     * The getters may return null, so callers must handle that case.
     */
    fun getAppBuild(): String? = appLaunchStatusRepository.getAppBuild()
    fun getAppVersion(): String? = appLaunchStatusRepository.getAppVersion()

    fun setAppBuild(build: String) {
        appLaunchStatusRepository.setAppBuild(build)
    }

    fun setAppVersion(version: String) {
        appLaunchStatusRepository.setAppVersion(version)
    }

}
