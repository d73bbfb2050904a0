package modelsize

import amscontent.AmsKeyValueLocalContentUseCase
import app.brand.CartStore
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import com.valvirex.bronga.framework.home.browse.shop.departments.sizeinclusivity.model.ModelSize
import domain.DomainError
import domain.Outcome
import modelsizes.CurrencyProvider
import result.ApiError
import result.Failure
import result.Success

/**
 * The model-size state a screen delegates to: the brand and category last loaded, their model
 * sizes (from the feed's model-toggle value) and the brand's saved choice. Until [initialize] and
 * [fetchBrandData] have run, the sizes are a failure and no filter tag is selected.
 */
class Delegate : ModelSizeRepository {
    private var modelSizePreferenceUseCase: CartStore? = null
    private var modelSizeUseCase: CurrencyProvider? = null
    private var amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase? = null
    private var brandName: String = ""
    private var categoryId: String = ""
    private var currentModelSize: String = "0"
    private var modelSizes: Outcome<List<ModelSize>, DomainError> = Failure(ApiError.NotFound("Model sizes not loaded"))

    fun initialize(
        modelSizePreferenceUseCase: CartStore,
        modelSizeUseCase: CurrencyProvider,
        amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    ) {
        this.modelSizePreferenceUseCase = modelSizePreferenceUseCase
        this.modelSizeUseCase = modelSizeUseCase
        this.amsKeyValueLocalContentUseCase = amsKeyValueLocalContentUseCase
    }

    fun getBrandName(): String = brandName

    override fun getModelSizes(): Outcome<List<ModelSize>, DomainError> = modelSizes

    /** The filter tag of the saved model size, or none when it is not among the loaded sizes. */
    fun getFilterTags(): List<String> =
        (modelSizes as? Success)?.value?.filter { it.id == currentModelSize }?.map { it.filterTag }.orEmpty()

    override fun getDefaultBrandName(): String = brandName

    override fun getSizeQuery(): List<String> = getFilterTags()

    override suspend fun fetchBrandData(brandName: String, categoryId: String) {
        this.brandName = brandName
        this.categoryId = categoryId
        val useCase = modelSizeUseCase ?: return
        val toggle = amsKeyValueLocalContentUseCase?.getValue(AmsSupportedKeys.SIZE_INCLUSIVITY_MODEL_TOGGLE)
        modelSizes = useCase.getModelSizes(toggle, categoryId)
    }

    override suspend fun collectModelSizes(brandName: String, onCollectAction: (String) -> Unit) {
        this.brandName = brandName
        modelSizePreferenceUseCase?.getModelSize(brandName)?.collect {
            currentModelSize = it
            onCollectAction(it)
        }
    }

    /** Loads the sizes again for the brand and category last loaded. */
    suspend fun refreshData() = fetchBrandData(brandName, categoryId)

    fun getModelSizeResult(): Outcome<List<ModelSize>, DomainError> = modelSizes

    suspend fun getAmsValue(key: AmsSupportedKeys): String = amsKeyValueLocalContentUseCase?.getValue(key).orEmpty()

    fun getCategoryId(): String = categoryId

    fun getFilterKeys(): List<String> = getFilterTags()

    fun setCurrentModelSize(modelSizeId: String) {
        currentModelSize = modelSizeId
    }

    /** Stores the brand's chosen model size on the device. */
    suspend fun saveModelSize(brandName: String, modelSize: String?) {
        modelSizePreferenceUseCase?.saveModelSize(brandName, modelSize)?.collect { }
    }
}
