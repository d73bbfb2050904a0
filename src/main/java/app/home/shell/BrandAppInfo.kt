package app.home.shell

import brand2.Brand

/** The app as the status service sees it: its name, version and build. */
internal val Brand.appName: String get() = "Bronga-" + getBrandCode()

internal val Brand.appVersion: String get() = "14.3.0"

internal val Brand.buildNumber: String get() = "463"
