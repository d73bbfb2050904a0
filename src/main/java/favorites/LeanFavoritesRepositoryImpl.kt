package favorites

import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences

/** The favourite product ids kept on the device (the "lean" favourites), in the personalization preferences. */
class LeanFavoritesRepositoryImpl(private val preferences: PersonalizationPreferences) : FavoritesRepository {
    override fun getFavorites(): List<String>? = preferences.getFavoriteProductIds()

    /** Stores [leanFavorites] without [productIdToRemove]. */
    override fun remove(leanFavorites: List<String>, productIdToRemove: String?) {
        preferences.setFavoriteProductIds(leanFavorites.filter { it != productIdToRemove })
    }

    override fun clear() {
        preferences.setFavoriteProductIds(emptyList())
    }
}
