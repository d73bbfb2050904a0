package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.util.Locale

fun String.removeLetters(): String {
    // Two ranges, since A-z would also cover [ \ ] ^ _ and the backtick, which sit between Z and a.
    return replace(Regex("[A-Za-z]"), "")
}

fun getUsLocale(): Locale {
    return Locale.US
}

fun Context.getDrawableById(resourceId: Int): Drawable? = ContextCompat.getDrawable(this, resourceId)

fun <T> T?.orDefault(default: T): T = this ?: default
