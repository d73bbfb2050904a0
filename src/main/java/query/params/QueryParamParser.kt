/*
 * Turns a string such as "a=1&b=2" into the map {a=1, b=2}.
 */
package query.params

class QueryParamParser {
    fun parseQuery(filterParams: String): Map<String, String> {
        if (filterParams.isEmpty()) return hashMapOf()

        val filterPairs = filterParams.split("&")

        val map = mutableMapOf<String, String>()

        // A pair without "=" maps to itself ("x" gives x→x), and "a=b=c" gives a→c; for duplicate
        // keys the last one wins.
        filterPairs.forEach { filterPair ->
            map[filterPair.split("=").first()] = filterPair.split("=").last()
        }
        return map
    }
}
