package app.core

import network.AppRetrofits

/**
 * Second link of the locator chain (AppLocator <- BaseLocator <- ServiceLocator <- ...): the
 * Retrofit instances (default and internal backend) that services not built on the app
 * container's own retrofit() are created from.
 */
abstract class BaseLocator : AppLocator() {

    companion object {
        private var _retrofits: AppRetrofits? = null

        /**
         * Built on first read from the environment setting of that moment; clear() drops it so
         * the next read follows a changed environment.
         */
        val retrofits: AppRetrofits
            get() = _retrofits ?: AppLocator.lazyEnvironmentManager.let {
                AppRetrofits(it, AppDependencies.provideCookieJar(AppLocator.applicationContext),
                    AppDependencies.provideSessionInterceptors(AppLocator.applicationContext, it))
            }.also { _retrofits = it }
    }

    override fun clear() {
        _retrofits = null
        super.clear()
    }
}
