package modelsize

import com.valvirex.bronga.framework.home.browse.shop.departments.sizeinclusivity.model.ModelSize
import domain.DomainError
import domain.Outcome
import result.ApiError
import result.Failure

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

    /** The model sizes last loaded; a failure until some are. */
    fun getModelSizes(): Outcome<List<ModelSize>, DomainError> = Failure(ApiError.NotFound("Model sizes not loaded"))

    /** The brand the sizes were loaded for. */
    fun getDefaultBrandName(): String = ""

    /** The filter tags of the saved model size. */
    fun getSizeQuery(): List<String> = emptyList()
}
