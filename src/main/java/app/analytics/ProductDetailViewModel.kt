/*
 * Backs the product detail screen with a lazily built chain of API client, remote source,
 * repository and use case, plus a separately supplied use case for the style product.
 * setPixleeStyle stores the style id and that use case. loadPixleeProduct then collects the
 * product flow through PixleeProductCollector, which writes the product or a reload signal back
 * into this model.
 */
package app.analytics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.core.AppLocator
import app.lifecycle.SingleLiveEvent
import app.pdp.PixleeProductUseCase
import app.pdp.ProductDetailUseCase
import app.prefs.PreviewInventoryAwarePreferences
import app.product.remote.ProductDetailService
import featureflags.FeatureFlagHelper
import mapper.toStyleList
import pixlee.PixleeCardModel
import result.ApiError
import result.Result
import retrofit2.Retrofit
import product.data.PixleeProductDetailRemoteSource
import product.data.ProductDetailRepositoryImpl
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PixleeProductModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ProductDetailViewModel(
    private val featureFlagHelper: FeatureFlagHelper,
    private val previewInventoryAwarePreferences: PreviewInventoryAwarePreferences,
    private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl()
) : ViewModel(), ErrorTriggerViewModel by errorTrigger {

    /**
     * Both lateinit fields are set only by setPixleeStyle. Calling loadPixleeProduct first throws
     * UninitializedPropertyAccessException inside the launched coroutine.
     */
    private lateinit var styleId: String
    private lateinit var pixleeProductUseCase: PixleeProductUseCase

    /**
     * This is internal so that PixleeProductCollector can fire it on a 404, while the UI observes
     * it through reloadSignalLiveData.
     */
    internal val reloadSignal = SingleLiveEvent<Unit>()

    val reloadSignalLiveData: LiveData<Unit>
        get() = reloadSignal

    /**
     * The first access to productDetailUseCase builds the repository, which builds the remote
     * source, which creates the service from the shared Retrofit instance.
     */
    private val apiClient: Retrofit by lazy { createApiClient() }

    private val pixleeRepository: PixleeProductDetailRemoteSource by lazy { createPixleeRepository() }

    private val pixleeDataSource: ProductDetailRepositoryImpl by lazy { createPixleeDataSource() }

    private val productDetailUseCase: ProductDetailUseCase by lazy { createProductDetailUseCase() }

    private fun createApiClient(): Retrofit =
        AppLocator.accessor.component().retrofit()

    private fun createPixleeRepository(): PixleeProductDetailRemoteSource =
        PixleeProductDetailRemoteSource(
            apiClient.create(ProductDetailService::class.java),
            featureFlagHelper,
            previewInventoryAwarePreferences
        )

    private fun createPixleeDataSource(): ProductDetailRepositoryImpl =
        ProductDetailRepositoryImpl(pixleeRepository)

    private fun createProductDetailUseCase(): ProductDetailUseCase =
        ProductDetailUseCase(pixleeDataSource)

    internal val pixleeProductLiveData = MutableLiveData<PixleeProductModel>()

    val pixleeProduct: LiveData<PixleeProductModel>
        get() = pixleeProductLiveData

    /**
     * Each read of this getter creates a new mapped LiveData, so an observer should read it once
     * and keep that instance.
     */
    val styleListLiveData: LiveData<List<PixleeCardModel>>
        get() = pixleeProductLiveData.map { pixleeProduct ->
            pixleeProduct.toStyleList()
        }

    fun loadPixleeProduct() {
        // The collection runs in viewModelScope, so it is cancelled when the view model is
        // cleared, and each call starts a new collection.
        viewModelScope.launch {
            pixleeProductUseCase
                .getPixleeProduct(styleId)
                .collect(
                    PixleeProductCollector(this@ProductDetailViewModel)
                )
        }
    }

    fun fetchProductDetail(
        productId: String,
        brandCode: String,
        xapiDate: String,
        cardIdx: Int,
        spotIdx: Int
    ): Flow<Result<ProductDetailModel, ApiError>> {
        val useCase = productDetailUseCase

        return useCase.getProductDetail(productId, brandCode, xapiDate)
    }

    /**
     * Forwards to the delegated error trigger. PixleeProductCollector passes in a retry that calls
     * loadPixleeProduct.
     */
    fun showError(error: ApiError, retryAction: () -> Unit) {
        errorTrigger.emitError(error, retryAction)
    }


    fun setPixleeStyle(styleId: String, pixleeProductUseCase: PixleeProductUseCase) {
        this.styleId = styleId
        this.pixleeProductUseCase = pixleeProductUseCase
    }
}
