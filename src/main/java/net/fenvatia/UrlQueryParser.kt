package net.fenvatia

import java.net.URL
import java.net.URLDecoder

/**
 * Separates the query params from this URL.
 *
 * @return a Map with the KEY and VALUE pairs found in the URL's query.
 */
fun URL.parseQuery(): Map<String, String> {
    // LinkedHashMap keeps query order; a repeated key keeps its last value.
    val map = LinkedHashMap<String, String>()
    val query = this.query ?: return map
    query.split("&").forEach { fragment ->
        val index = fragment.indexOf("=")
        val key = URLDecoder.decode(if (index < 0) fragment else fragment.substring(0, index), "UTF-8")
        val value = if (index < 0) "" else URLDecoder.decode(fragment.substring(index + 1), "UTF-8")
        map.put(key, value)
    }
    return map
}
