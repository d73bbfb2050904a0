package app.image

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts dp to pixels at the display's density. */
object SizeConverter {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun toPixels(dp: Int): Int = dpToPx(dp)
}
