package app.view.util

import android.content.res.Resources

/** Sizes of the device's screen. */
object ScreenUtils {
    /** The screen's width in pixels. */
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
