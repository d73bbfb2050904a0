/*
 * Drives the size-inclusivity area of a category page. loadData reads two AMS comma lists, matches
 * the current category against them, and then loads model sizes, fetches featured content, or only
 * shows the model toggle. Featured content arrives as a flow from sizeInclusivityUseCase and
 * becomes an image or carousel ContentState. Model-size data comes from a Delegate that this class
 * forwards its repository calls to. Results leave as LiveData or one-shot events. Call
 * setCategoryId before loadData: with a null id no AMS entry matches, both fetches return early,
 * and the toggle is shown.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.size

import modelsizes.CurrencyProvider
import modelsize.Delegate
import modelsize.DepartmentService
import modelsize.ModelSizeRepository
import amscontent.AmsKeyValueLocalContentUseCase
import modelsize.SizeInclusivityUseCase
import datefilter.AmsDateFilterUseCase
import app.analytics7.AnalyticsTracker
import app.brand.CartStore
import app.filter.FilterQueryParam
import app.lifecycle.SingleLiveEvent
import app.recommendation.PlpFeatureFlagHelper
import app.ui.widget.AppConfig
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import com.valvirex.bronga.domain.home.browse.shop.model.FeaturedContentType
import com.valvirex.bronga.domain.home.browse.shop.model.LinkType
import com.valvirex.bronga.domain.home.browse.shop.model.SizeInclusivityModel
import com.valvirex.bronga.framework.home.browse.shop.departments.sizeinclusivity.model.ModelSize
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.size.ModelSizeItem
import domain.DomainError
import result.Failure
import result.Result
import result.Success
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Implements ModelSizeRepository by forwarding each call to the private delegate. Its own code
 * handles AMS matching, content mapping, filter parsing and analytics.
 */
class ModelSizeViewModel(
    private val modelSizeUseCase: CurrencyProvider,
    private val modelSizePreferenceUseCase: CartStore,
    private val sizeInclusivityUseCase: SizeInclusivityUseCase,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    private val modelSelectorUiMapper: DepartmentService,
    private val shopAnalytics: AnalyticsTracker,
    private val amsDateFilterUseCase: AmsDateFilterUseCase,
    private val brandName: String,
    private val plpFeatureFlagHelper: PlpFeatureFlagHelper,
    private val appContainer: AppConfig,
) : ViewModel(), ModelSizeRepository {

    /**
     * Holds the model-size result, category id, filter keys and AMS lookups. loadData initializes
     * it before any other call in that run reads from it.
     */
    private val delegate = Delegate()

    private val dispatcherProvider = appContainer.dispatcherProvider()

    /**
     * SingleLiveEvent delivers each set to observers as a one-shot event. loadData sets this
     * first, before any data is loaded.
     */
    private val _dismiss = SingleLiveEvent<Unit>()
    val dismiss: LiveData<Unit> = _dismiss

    private val _modelSizeItems = MutableLiveData<List<ModelSizeItem>>()
    val modelSizeItems: LiveData<List<ModelSizeItem>> = _modelSizeItems

    private val _contentState = MutableLiveData<ContentState>()
    val contentState: LiveData<ContentState> = _contentState

    /**
     * Filters are computed by updateModelSizeMapping but only emitted here when
     * postModelSizeFilters runs.
     */
    private val modelSizeFilterAction = SingleLiveEvent<List<String>>()
    val modelSizeFilters: LiveData<List<String>> = modelSizeFilterAction

    private val _categoryIdEvent = SingleLiveEvent<String?>()
    val selectedCategory: LiveData<String?> = _categoryIdEvent

    private val _filterParamsEvent = SingleLiveEvent<List<FilterQueryParam>>()
    val filterParams: LiveData<List<FilterQueryParam>> = _filterParamsEvent

    private val _modelToggleVisibility = SingleLiveEvent<Boolean>()
    val modelToggleVisible: LiveData<Boolean> = _modelToggleVisibility

    /**
     * Its AMS value is a comma list of "categoryId:selectionType" entries. For example, "123:plus,
     * 456:petite" with category 456 matches "456:petite".
     */
    private val modelToggleKey = AmsSupportedKeys.SIZE_INCLUSIVITY_MODEL_TOGGLE

    /**
     * Its AMS value is a comma list of bare category ids, matched exactly after trimming.
     */
    private val ebbKey = AmsSupportedKeys.SIZE_INCLUSIVITY_EBB_KEY

    private var pendingModelSizeFilters: List<String> = emptyList()

    /**
     * Assigned only by loadCurrentModelSizes. As a lateinit, reading it before that throws, so
     * updateModelSizeMapping depends on an earlier successful load.
     */
    private lateinit var currentModelSizeMapping: List<ModelSize>
    private var currentCategoryId: String? = null

    /**
     * Both subtypes carry the same model. The subtype only tells the UI which layout to use, and
     * modelFitSizes reads the shared property.
     */
    sealed class ContentState(
        open val sizeInclusivityModel: SizeInclusivityModel,
    ) {
        data class ImageType(
            override val sizeInclusivityModel: SizeInclusivityModel,
        ) : ContentState(sizeInclusivityModel)

        data class CarouselType(
            override val sizeInclusivityModel: SizeInclusivityModel,
        ) : ContentState(sizeInclusivityModel)
    }

    /**
     * Splits on "=" and fans a comma value list out into one param per value. "size=S,M" gives
     * ("size=S","S") and ("size=M","M"), and "sale" gives ("sale",""). Only the first two "="
     * parts are used.
     */
    private fun parseFilterQuery(filterString: String): List<FilterQueryParam> {
        val param = filterString.split("=")
        val filters = mutableListOf<FilterQueryParam>()
        if (param.size > 1) {
            param[1].split(",").forEach { value ->
                filters.add(
                    FilterQueryParam(
                        param = param[0] + "=" + value,
                        value = value
                    )
                )
            }
        } else {
            filters.add(
                FilterQueryParam(
                    param = param[0],
                    value = ""
                )
            )
        }
        return filters
    }

    /**
     * Without a "?", substringAfter returns the whole string, so the entire link is parsed as a
     * query. For example, "x?size=S&cat=5" yields only size=S, because the cat entry is removed
     * below.
     */
    private fun parseDeeplinkFilters(deeplink: String?): List<FilterQueryParam> {
        val filterParams = deeplink?.substringAfter("?") ?: return emptyList()

        val filterList = mutableListOf<FilterQueryParam>()

        // A string without "&" would split to itself anyway; both branches give the same list.
        if (filterParams.contains("&")) {
            filterParams.split("&").forEach {
                filterList.addAll(parseFilterQuery(it))
            }
        } else {
            filterList.addAll(parseFilterQuery(filterParams))
        }

        // Drops any param whose text contains "cat" anywhere, not only an exact "cat" key.
        filterList.removeAll { it.isCategoryFilter() }

        return filterList
    }

    private fun FilterQueryParam.isCategoryFilter(): Boolean = param.contains("cat")

    /**
     * Recomputes the filters later emitted by postModelSizeFilters from the loaded sizes, the
     * delegate's category id and all filter keys.
     */
    private fun updateModelSizeMapping() {
        pendingModelSizeFilters = modelSelectorUiMapper.getPendingFilters(
            modelSizes = currentModelSizeMapping,
            categoryId = getCategoryId(),
            allFilters = getFilterKeys()
        )
    }

    private fun loadCurrentModelSizes() {
        // Reached only after applyModelToggleType checks for Success. A Failure would make this
        // cast throw.
        currentModelSizeMapping = (getModelSizeResult() as Success).value
    }

    private fun applyModelToggle(modelToggleMatch: String) {
        if (plpFeatureFlagHelper.isModelToggleEnabled()) {
            // "456:petite" gives selection type "petite". An entry with no colon passes through
            // whole.
            applyModelToggleType(modelSelectionType = modelToggleMatch.substringAfter(":"))
        }
    }

    private fun applyModelToggleType(modelSelectionType: String) {
        // Without a successful model-size result nothing is built, and the item list keeps its
        // previous value.
        if (getModelSizeResult() is Success) {
            loadCurrentModelSizes()
            updateModelSizeMapping()
            _modelSizeItems.value = modelSelectorUiMapper.buildModelSizeItems(
                modelSizeMapping = currentModelSizeMapping,
                categoryId = getCategoryId(),
                selectionType = modelSelectionType
            )
        }
    }

    /**
     * Work runs in viewModelScope, so it is cancelled with the ViewModel.
     */
    fun loadData() {
        viewModelScope.launch {
            _dismiss.value = Unit
            initialize(
                modelSizePreferenceUseCase,
                modelSizeUseCase,
                amsKeyValueLocalContentUseCase
            )
            // A category id with no ":" still matches, because substringBefore returns the whole
            // entry.
            var modelToggleValue = getAmsValue(modelToggleKey)
            var modelToggleMatch =
                modelToggleValue.split(",").map { it.trim() }
                    .firstOrNull { it.substringBefore(":") == currentCategoryId }

            var ebbValue = getAmsValue(ebbKey)
            var ebbMatch = ebbValue.split(",")
                .map { it.trim() }
                .firstOrNull { it == currentCategoryId }

            // Unless both keys match, fetch the content and then re-read both AMS values
            if (modelToggleMatch.isNullOrEmpty() || ebbMatch.isNullOrEmpty()) {
                // Awaiting and joining in sequence makes sure the content fetch finishes before
                // both AMS values are read again.
                async { fetchData() }.await()
                launch {
                    modelToggleValue = getAmsValue(modelToggleKey)
                    ebbValue = getAmsValue(ebbKey)
                }.join()
                modelToggleMatch =
                    modelToggleValue.split(",").map { it.trim() }
                        .firstOrNull { it.substringBefore(":") == currentCategoryId }
                ebbMatch = ebbValue.split(",")
                    .map { it.trim() }
                    .firstOrNull { it == currentCategoryId }
            }

            when {
                // Both keys match, so the four loads run concurrently and all finish before the
                // toggle is hidden and items are built. fetchData runs here even if it already ran
                // above.
                !modelToggleMatch.isNullOrEmpty() && !ebbMatch.isNullOrEmpty() -> {
                    val job1 = async { loadCategory(brandName, currentCategoryId.orEmpty()) }
                    val job2 = async { observeBrand(brandName) }
                    val job3 = async { refreshData() }
                    val job4 = async { fetchData() }
                    job1.await()
                    job2.await()
                    job3.await()
                    job4.await()
                    _modelToggleVisibility.value = false
                    applyModelToggle(modelToggleMatch)
                }

                // Only the model toggle matches, so category and brand data load, but featured
                // content is not fetched in this branch.
                !modelToggleMatch.isNullOrEmpty() -> {
                    val job1 = async { loadCategory(brandName, currentCategoryId.orEmpty()) }
                    val job2 = async { observeBrand(brandName) }
                    job1.await()
                    job2.await()
                    _modelToggleVisibility.value = false
                    applyModelToggle(modelToggleMatch)
                }

                // Only the content key matches, so toggle visibility is left to
                // handleModelSizeResult.
                !ebbMatch.isNullOrEmpty() -> {
                    val job = async { fetchData() }
                    job.await()
                }

                else -> {
                    // Neither key matched, even after the re-read, so only the toggle is shown.
                    _modelToggleVisibility.value = true
                }
            }
        }
    }

    private suspend fun fetchData() {
        // The dynamic-banner date filter decides the path. The dated fetch itself requests
        // getDateFilter() without that flag.
        if (amsDateFilterUseCase.getDateFilter(isDynamicBanner = true).isNotEmpty()) {
            fetchSizeInclusivityWithDate()
        } else {
            fetchSizeInclusivity()
        }
    }

    private suspend fun fetchSizeInclusivityWithDate() {
        // A null category id returns without collecting, so no state or event is emitted.
        val categoryId = currentCategoryId ?: return
        sizeInclusivityUseCase.getSizeInclusivityWithDate(
            categoryId = categoryId,
            brand = brandName,
            dateFilter = amsDateFilterUseCase.getDateFilter(),
            dispatcher = dispatcherProvider.dispatcher()
        ).collect { result ->
            when (result) {
                is Success -> {
                    // Each Success emission replaces the content state; any other result is
                    // ignored.
                    handleModelSizeResult(result.value)
                }

                else -> {}
            }
        }
    }

    private suspend fun fetchSizeInclusivity() {
        val categoryId = currentCategoryId ?: return
        sizeInclusivityUseCase.getSizeInclusivity(
            categoryId = categoryId,
            brand = brandName,
            dispatcher = dispatcherProvider.dispatcher()
        ).collect { result ->
            when (result) {
                is Success -> {
                    handleModelSizeResult(result.value)
                }

                else -> {}
            }
        }
    }

    private fun handleModelSizeResult(model: SizeInclusivityModel?) {
        // A null model, or a type other than image tile or full-width carousel, yields null.
        val contentState = when (model?.type) {
            FeaturedContentType.ImageTile.type -> toImageContent(model)
            FeaturedContentType.FullWidthCarousel.type -> toCarouselContent(model)
            else -> null
        }

        // If no usable content exists or the flag is off, the model toggle is shown instead.
        if (contentState != null && plpFeatureFlagHelper.isContentStateEnabled()) {
            _contentState.value = contentState
        } else {
            _modelToggleVisibility.value = true
        }
    }

    private fun toImageContent(model: SizeInclusivityModel?): ContentState.ImageType? {
        // An image tile without an image yields null, which handleModelSizeResult treats as no
        // content.
        return model?.takeIf { it.image != null }
            ?.let { ContentState.ImageType(it) }
    }

    private fun toCarouselContent(model: SizeInclusivityModel?): ContentState.CarouselType? {
        // A carousel needs at least one model-fit size.
        return model
            ?.takeIf { !it.modelFitSizeList.isNullOrEmpty() }
            ?.let { ContentState.CarouselType(it) }
    }

    /**
     * Returns null until a content state has been set.
     */
    fun modelFitSizes(): List<SizeInclusivityModel>? {
        val contentState = _contentState.value

        return contentState?.sizeInclusivityModel?.modelFitSizeList
    }

    /**
     * The save is launched without waiting. The selection, item update and filter emission happen
     * at once, and the position doubles as the model-size id string.
     */
    fun selectModelSize(position: Int, brandName: String) {
        shopAnalytics.trackAppOpen()
        viewModelScope.launch {
            saveModelSize(brandName, position.toString())
        }
        setCurrentModelSize(position.toString())
        val updatedModels = modelSelectorUiMapper.applySelection(_modelSizeItems.value, position)
        _modelSizeItems.value = updatedModels
        updateModelSizeMapping()
        postModelSizeFilters()
    }

    fun onSizeInclusivityClicked(
        sizeInclusivityModel: SizeInclusivityModel?,
        subCategoryName: String,
        categoryName: String,
    ) {
        // For categoryName "Women Tops", name "Petite" and sub "Jeans", this gives "department=
        // Women Tops | style= = Petite | banner = vi_ Jeans_ops_Petite". takeLast(3) keeps the
        // last three characters.
        val department =
            "department= $categoryName | style= = ${sizeInclusivityModel?.name} | banner = vi_ $subCategoryName" +
                "_${categoryName.takeLast(3)}" + "_${sizeInclusivityModel?.name}"

        sizeInclusivityModel?.let { model ->
            when (model.linkType) {
                // Emits the linked category id for navigation.
                LinkType.CATEGORY -> {
                    _categoryIdEvent.value = model.categoryId
                    shopAnalytics.trackFilterApplied(
                        filters = department,
                        subCategoryName = subCategoryName,
                        screen = "Category"
                    )
                }

                // Deep links and URLs are both parsed as query strings into filter params, with
                // category filters removed.
                LinkType.DEEPLINK -> {
                    _filterParamsEvent.value = parseDeeplinkFilters(model.deeplink)
                    shopAnalytics.trackFilterApplied(
                        filters = department,
                        subCategoryName = subCategoryName,
                        screen = "Category"
                    )
                }

                LinkType.URL -> {
                    _filterParamsEvent.value = parseDeeplinkFilters(model.url)
                    shopAnalytics.trackFilterApplied(
                        filters = department,
                        subCategoryName = subCategoryName,
                        screen = "Category"
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Emits whatever pending filters exist at that moment, an empty list if none were computed.
     */
    fun postModelSizeFilters() {
        modelSizeFilterAction.value = pendingModelSizeFilters
    }

    ///delegate
    fun initialize(
        modelSizePreferenceUseCase: CartStore,
        modelSizeUseCase: CurrencyProvider,
        amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase
    ) {
        // Passes the constructor's own use cases back in; loadData calls this before any other
        // delegate read.
        delegate.initialize(
            modelSizePreferenceUseCase,
            modelSizeUseCase,
            amsKeyValueLocalContentUseCase
        )
    }

    override suspend fun loadCategory(
        brandName: String,
        categoryId: String,
    ) {
        delegate.loadCategory(brandName, categoryId)
    }

    suspend fun refreshData() {
        delegate.refreshData()
    }

    /**
     * Returns the delegate's stored result; applyModelToggleType checks it before casting.
     */
    fun getModelSizeResult(): Result<List<ModelSize>, DomainError> = delegate.getModelSizeResult()

    suspend fun getAmsValue(filter: AmsSupportedKeys): String = delegate.getAmsValue(filter)

    fun getCategoryId(): String = delegate.getCategoryId()

    fun getFilterKeys(): List<String> = delegate.getFilterKeys()

    fun setCurrentModelSize(modelSizeId: String) =
        delegate.setCurrentModelSize(modelSizeId)

    suspend fun saveModelSize(brandName: String, modelSize: String?) =
        delegate.saveModelSize(brandName, modelSize)

    override suspend fun observeBrand(brandName: String, onCollectAction: (String) -> Unit) =
        delegate.observeBrand(brandName, onCollectAction)

    /**
     * Keeps only the part before the first "&", so "123&ref=x" becomes "123". A null id stays
     * null.
     */
    fun setCategoryId(categoryId: String?) {
        currentCategoryId = if (categoryId?.contains("&") == true) {
            categoryId.split("&").firstOrNull()
        } else {
            categoryId
        }
    }
}
