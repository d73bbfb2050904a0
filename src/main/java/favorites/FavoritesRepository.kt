/*
 * Reads, removes from and clears stored favourite product id strings.
 */
package favorites

interface FavoritesRepository {
    fun getFavorites(): List<String>?
    fun remove(leanFavorites: List<String>, productIdToRemove: String?)
    fun clear()
}
