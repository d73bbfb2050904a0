package appstate

import app.ui.widget.AppConfig

/** The app's running state as analytics reads it. */
class AppState private constructor() {

    fun settings(): Settings = Settings

    /** The current brand's settings. */
    object Settings {
        /** The prefix of analytics page names: the current brand's prefix. */
        fun pageNamePrefix(): String = AppConfig.getInstance().getBrandPrefix()
    }

    companion object {
        private val instance = AppState()

        fun getInstance(): AppState = instance
    }
}
