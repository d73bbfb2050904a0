package app.navigation.shell

import androidx.appcompat.app.AppCompatDelegate
import app.ui.widget.AppConfig

/** Dark mode is on when the app runs in its night theme. */
internal fun AppConfig.isDarkModeEnabled(): Boolean =
    AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

/** A dark navigation bar in the light theme; no brand of this app has one. */
internal fun AppConfig.isDarkNavigationEnabled(): Boolean = false
