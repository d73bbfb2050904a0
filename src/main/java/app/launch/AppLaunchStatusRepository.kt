/*
 * Declares storage for the app build and version strings; the reads may return null.
 */
package app.launch

interface AppLaunchStatusRepository {

    fun getAppBuild(): String?

    fun setAppBuild(build: String)

    fun setAppVersion(version: String)
    fun getAppVersion(): String?
}
