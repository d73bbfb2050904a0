/*
 * Reads, removes from and clears a stored list of favorite ids.
 */
package settings.prefs

interface FavoritesStore{
    fun removeFavorite(leanFavorites: List<String>, productIdToRemove: String?)
    fun getFavorites(): List<String>?
    fun clearFavorites()
}
