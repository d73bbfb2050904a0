package modelsize

/**
 * A screen that offers model sizes: loads a brand's sizes for a category and follows its saved choice.
 * Each step has two names (fetchBrandData/loadCategory, collectModelSizes/observeBrand); an
 * implementation overrides one name of each pair and the other calls it.
 */
interface ModelSizeRepository {
    suspend fun fetchBrandData(brandName: String, categoryId: String): Unit = loadCategory(brandName, categoryId)

    /** Collects the brand's saved model size, handing each value to [onCollectAction]. */
    suspend fun collectModelSizes(brandName: String, onCollectAction: (String) -> Unit): Unit = observeBrand(brandName, onCollectAction)

    suspend fun loadCategory(brandName: String, categoryId: String): Unit = fetchBrandData(brandName, categoryId)

    suspend fun observeBrand(brandName: String, onCollectAction: (String) -> Unit = {}): Unit = collectModelSizes(brandName, onCollectAction)
}
