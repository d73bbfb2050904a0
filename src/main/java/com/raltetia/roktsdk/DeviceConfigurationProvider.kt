package com.raltetia.roktsdk

import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * The device's facts the backend chooses layouts by, sent with each experience request beside the
 * partner's attributes (which win on a clash).
 */
class DeviceConfigurationProvider(
    private val applicationStateRepository: ApplicationStateRepository,
) {
    fun deviceAttributes(context: Context): Map<String, String> {
        val configuration = context.resources.configuration
        val night = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return mapOf(
            "os" to "Android",
            "osVersion" to Build.VERSION.RELEASE.orEmpty(),
            "colorMode" to if (night) "DARK" else "LIGHT",
            "orientation" to if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait",
        )
    }
}
