/*
 * Implements the launch-status repository by passing each call unchanged to the data source, with
 * no caching or transformation.
 */
package app.launch2

class AppLaunchStatusRepository(private val appLaunchStatusDataSource: AppLaunchStatusDataSource) :
    app.launch.AppLaunchStatusRepository {

    /**
     * Returns null when the data source holds no build.
     */
    override fun getAppBuild(): String? =
        appLaunchStatusDataSource.getBuild()

    override fun setAppBuild(build: String) {
        appLaunchStatusDataSource.setBuild(build)
    }

    override fun setAppVersion(version: String) {
        appLaunchStatusDataSource.setVersion(version)
    }

    override fun getAppVersion(): String? =
        appLaunchStatusDataSource.getAppVersion()
}
