package app.ui

import java.util.Locale

/** The locale used to format and parse dates and text: the device's default locale. */
object LocaleProvider {
    fun currentLocale(): Locale = Locale.getDefault()
    fun locale(): Locale = currentLocale()
    fun getLocale(): Locale = currentLocale()
}
