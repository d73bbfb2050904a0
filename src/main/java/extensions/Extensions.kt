package extensions

import android.content.Context
import androidx.annotation.ColorInt
import app.ui.getThemeColor as themeColor

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun Float?.orZero(): Float = this ?: 0f

fun <T : Any> T?.default(value: T): T = this ?: value

/** The colour the context's theme gives [attr]. */
@ColorInt
fun getThemeColor(context: Context, attr: Int): Int = context.themeColor(attr)
