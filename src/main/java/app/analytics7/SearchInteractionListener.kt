/*
 * Receives search text and search mode changes, and takes a nullable ProductActionListener that
 * can be replaced or cleared.
 */
package app.analytics7

interface SearchInteractionListener {
    fun onSearchTextChanged(text: String)
    fun onSearchModeChanged(comesFromSearch: Boolean)
    fun setProductActionListener(listener: ProductActionListener?)
}
