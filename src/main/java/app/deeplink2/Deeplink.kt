/*
 * Splits a URL string at each "://", "?" and "#" and reads key=value pairs from the first
 * resulting segment that contains an "=".
 */
package app.deeplink2

data class Deeplink(private val url: String) {
    private val separators = arrayOf("://", "?", "#")
    private val pathSeparator = "/"
    private val querySeparator = "&"
    private val keyValueSeparator = "="

    fun segments() = url.split(*separators)
    fun queryParams(): Map<String, String> {
        // The first segment that holds a key=value pair is read as the query string
        val queryParams = segments().firstOrNull { it.contains(keyValueSeparator) }.orEmpty()
        return buildMap {
            queryParams.split(querySeparator)
                .filter { it.isNotBlank() }
                .forEach { kv ->
                    val arr = kv.split(keyValueSeparator)
                    // A piece like "a=b=c" or a bare "flag" does not split into exactly two parts,
                    // so it is dropped; a repeated key keeps its last value.
                    if (arr.size == 2) {
                        this[arr[0]] = arr[1]
                    }
                }
        }
    }
}
