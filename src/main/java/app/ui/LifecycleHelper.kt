package app.ui

import android.content.res.Resources

object LifecycleHelper {
    /** The current screen width in dp. */
    fun screenWidthDp(): Int = Resources.getSystem().configuration.screenWidthDp
}
