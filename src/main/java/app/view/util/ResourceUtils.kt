package app.view.util

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

object ResourceUtils {
    fun dpToPx(dp: Int, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /** A pixel size as sp, the unit TextView.setTextSize takes by default. */
    fun pxToSp(px: Float, context: Context): Float = px / context.resources.displayMetrics.scaledDensity

    fun resolveColor(colorRes: Int, context: Context): Int = ContextCompat.getColor(context, colorRes)
}
