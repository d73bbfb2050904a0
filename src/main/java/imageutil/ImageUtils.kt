package imageutil

import android.content.res.Configuration

object ImageUtils {
    /** The parts of a configuration that change which resource a resource Uri resolves to. */
    fun configurationKey(configuration: Configuration): String =
        "${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}-${configuration.densityDpi}"
}
