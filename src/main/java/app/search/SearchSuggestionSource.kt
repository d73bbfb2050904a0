/*
 * Lists where a search query came from, each with the string stored in value.
 */
package app.search

enum class SearchSuggestionSource(val value: String) {
    Natural_Search("natural"),
    Autosuggested_History("autosuggested_history"),
    Autosuggested_Keyword("autosuggested_keyword"),
    Autosuggested_Visuals("autosuggested_visuals"),
    Autosuggested_Division("autosuggested_division"),
    Trending_Search("trending_searches")
}
