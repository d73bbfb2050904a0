/*
 * Storage contract for the app's build and version strings; either may be null.
 */
package app.launch2

interface AppLaunchStatusDataSource {

    fun getBuild(): String?

    fun setVersion(version: String)

    fun setBuild(build: String)

    fun getAppVersion(): String?
}
