package queryparams

import java.net.URLEncoder

/**
 * Builds the "key=value" strings a product list request carries for its filters, e.g.
 * filterParam("color", "blue") gives "color=blue". Values are URL-encoded (UTF-8), so
 * "Slim Fit" is sent as "Slim+Fit"; keys are sent as given.
 */
object FilterParamFactory {

    private const val SIZE_KEY = "size"

    fun filterParam(key: String, value: String): String = "$key=${encode(value)}"

    fun buildParam(key: String, value: String): String = filterParam(key, value)

    fun buildParamName(key: String, value: String): String = filterParam(key, value)

    /**
     * A size belongs to a fit group ("Petite", "Tall"...). The catalog API takes it as
     * "fit-petite=32"; Bloomreach takes every size under one key with the group in the value:
     * "size=Petite:32".
     */
    fun sizeFilterParam(key: String, value: String, isBloomReach: Boolean): String =
        if (isBloomReach) filterParam(SIZE_KEY, "$key:$value")
        else filterParam("fit-${key.lowercase()}", value)

    /** A display string as a parameter value for analytics: trimmed, lowercased, spaces as "_". */
    fun createParam(display: String): String =
        display.trim().lowercase().replace(Regex("\\s+"), "_")

    /** Headers of a product request: the header experiment's variation, when the user is in one. */
    fun createHeaders(headerVariation: String?): MutableMap<String, String> =
        mutableMapOf<String, String>().apply { if (!headerVariation.isNullOrEmpty()) put("X-Experiment-Variation", headerVariation) }

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** Filters as one analytics parameter string (key=value pairs joined by "&"); null without filters. */
    fun fromFilters(filters: Map<String, String>?): String? =
        filters?.takeIf { it.isNotEmpty() }?.entries?.joinToString("&") { filterParam(it.key, it.value) }
}
