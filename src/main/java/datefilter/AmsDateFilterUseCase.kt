package datefilter

import com.valvirex.bronga.framework.preferences.impl.AmsDateFilterPreferenceImpl

/**
 * The preview date filter for AMS and product requests. With no preview date (or a cookie store
 * that forbids previews, as in production) every filter is "", which means live content.
 */
class AmsDateFilterUseCase(
    private val amsPreferenceStore: AmsDateFilterPreferenceImpl,
    private val cookieStore: CookieStore?,
) {
    /** The preview date itself, or "". */
    fun getDateFilterValue(): String {
        if (cookieStore != null && !cookieStore.isPreviewAllowed) return ""
        return amsPreferenceStore.getPreviewDate().orEmpty()
    }

    /** The AMS query value: the preview date; dynamic banners take it with a "preview:" prefix. */
    fun getDateFilter(isDynamicBanner: Boolean = false): String {
        val date = getDateFilterValue()
        return when {
            date.isEmpty() -> ""
            isDynamicBanner -> "preview:$date"
            else -> date
        }
    }

    /** The product (x-api) query parameter carrying the preview date, or "". */
    fun getXapiDateFilter(): String = getDateFilterValue().let { if (it.isEmpty()) "" else "previewDate=$it" }
}
