package com.valvirex.bronga.config

import app.core.AppDependencies
import environment.EnvironmentManager

/**
 * The initializer the app's component gives Hilt_BrongaApp.inject, which runs it once before the rest
 * of BrongaApp's start: sets up the sign-in services for the backend the environment setting names.
 */
internal class StartInitializer : BaseAppInitializer() {
    override fun initialize(app: BrongaApp) {
        AppDependencies.initializeSignIn(app, EnvironmentManager(app))
    }
}
