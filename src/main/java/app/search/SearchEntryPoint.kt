/*
 * Pairs each search entry point with the string held in value.
 */
package app.search

enum class SearchEntryPoint(val value: String) {
    SEARCH_ICON("Search_Icon"),
    EXPOSED_SEARCH("Exposed_Search")
}
