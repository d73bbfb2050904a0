package app.ui

import java.util.Locale

/** The locale used to format and parse dates and text: the device's default locale. */
object LocaleProvider {
    fun currentLocale(): Locale = Locale.getDefault()
    fun locale(): Locale = currentLocale()
    fun getLocale(): Locale = currentLocale()
    fun current(): Locale = currentLocale()

    /** The parameter name a response gave for this market, else the default name. */
    fun localizedParam(name: String?, default: String): String = if (name.isNullOrBlank()) default else name

    /** [value], or [default] when it is null. */
    fun <T> orDefault(value: T?, default: T): T = value ?: default

    /**
     * Request headers: [base] with [extra] on top (an extra header replaces a base one of the same
     * name), plus Accept-Language for the current locale unless either map already sets it.
     */
    fun buildHeaders(extra: Map<String, String>?, base: Map<String, String>): Map<String, String> {
        val headers = LinkedHashMap<String, String>()
        headers["Accept-Language"] = currentLocale().toLanguageTag()
        headers.putAll(base)
        extra?.let { headers.putAll(it) }
        return headers
    }
}
