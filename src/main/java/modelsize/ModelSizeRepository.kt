package modelsize

/** A screen that offers model sizes: loads a brand's sizes for a category and follows its saved choice. */
interface ModelSizeRepository {
    suspend fun fetchBrandData(brandName: String, categoryId: String)

    /** Collects the brand's saved model size, handing each value to [onCollectAction]. */
    suspend fun collectModelSizes(brandName: String, onCollectAction: (String) -> Unit)
}
