package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.util.Locale

fun String.removeLetters(): String {
    // The range A-z also covers [ \ ] ^ _ and the backtick, which sit between Z and a.
    return replace(Regex("[A-z]"), "")
}

fun getUsLocale(): Locale {
    return Locale.US
}

fun Context.getDrawableById(resourceId: Int): Drawable? = ContextCompat.getDrawable(this, resourceId)

fun <T> T?.orDefault(default: T): T = this ?: default
