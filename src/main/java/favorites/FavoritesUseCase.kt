package favorites

class FavoritesUseCase(
    private val repository: FavoritesRepository
) {
    fun getFavorites(): List<String>? {
        return repository.getFavorites()
    }

    fun clear() {
        repository.clear()
    }

    fun remove(leanFavorites: List<String>, productIdToRemove: String?) =
        repository.remove(leanFavorites, productIdToRemove)
}
