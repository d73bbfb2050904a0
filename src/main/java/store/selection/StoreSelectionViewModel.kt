/*
 * Runs a store-picker screen. searchStores fetches stores by zip code or by coordinates and keeps
 * only open physical stores. When product items are given, it then asks for per-SKU availability
 * at those stores before choosing a selected store and publishing the mapped list. The fetch steps
 * write the results into private fields (stores, selectedStore, selectedAvailability, items), and
 * updateStoreList reads them back. So when the UI flips the availability filter, the list is
 * rebuilt from the last fetch without a new request. Loading, failure, empty and selection signals
 * go out as LiveData, and the one-shot signals go out as SingleLiveEvent.
 */
package store.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.pdp.StoreAvailabilityUseCase
import result.ApiError
import result.Result
import result.Success
import viewstate.CheckoutViewState
import app.store.location.StoreListMapper
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.presentation.store.profile.preferences.StoreSearchLocation
import com.valvirex.bronga.presentation.store.shared.model.ProductItem
import com.valvirex.bronga.presentation.store.shared.model.StoreListItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import store.preferences.CountryRepository
import store.query.StoreQueryMapper
import store.query.StoreQueryParameters
import store.selection2.StoreSelectionService

/**
 * When showStoreSelected is false, no code path assigns selectedStore, so updateStoreList always
 * takes the branch that builds the list without a selected store.
 */
class StoreSelectionViewModel(
    private val showStoreSelected: Boolean = false,
    lastBrandCodeSelected: String,
    lastLocation: StoreSearchLocation = StoreSearchLocation.Loading,
    private val storeUseCase: StoreSelectionService,
    private val storeAvailabilityUseCase: StoreAvailabilityUseCase,
    private val locationPreferenceUseCase: CountryRepository,
    private val storeQueryParametersLocator: StoreQueryMapper,
    private val storeUiMapper: StoreListMapper
) : ViewModel() {
    /**
     * Both values serve as defaults for the next searchStores call. lastBrandCode is also the
     * fallback brand for availability and the key passed to getSelectedStore.
     */
    private var lastBrandCode = lastBrandCodeSelected
    private var lastLocation: StoreSearchLocation = lastLocation

    /**
     * Holds the filtered result of the latest successful fetch; updateStoreList and
     * reapplyAvailability read it.
     */
    private var stores: List<Store> = emptyList()
    private var selectedStore: Store? = null
    private var selectedAvailability: StoreAvailability? = null
    private var items: List<ProductItem> = emptyList()

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState
    private val _storeSelected = SingleLiveEvent<Store>()
    val storeSelected: LiveData<Store> get() = _storeSelected
    private val _storeListItems = MutableLiveData<List<StoreListItemModel>>()
    val storeListItems: LiveData<List<StoreListItemModel>> get() = _storeListItems
    private val _emptyStoresEvent = SingleLiveEvent<Unit>()
    val emptyStoresEvent: LiveData<Unit> get() = _emptyStoresEvent
    private val _errorEvent = SingleLiveEvent<Unit>()
    val errorEvent: LiveData<Unit> get() = _errorEvent
    private val _availabilityState = MutableLiveData<Boolean>()
    val availabilityState: LiveData<Boolean> get() = _availabilityState
    private val _loadingEvent = SingleLiveEvent<Boolean>()
    val loadingEvent: LiveData<Boolean> get() = _loadingEvent
    private val _fetchStatus = SingleLiveEvent<CheckoutViewState>()
    val fetchStatus: LiveData<CheckoutViewState> get() = _fetchStatus

    fun searchStores(
        brandCodeSelected: String = lastBrandCode,
        location: StoreSearchLocation = lastLocation,
        items: List<ProductItem> = emptyList(),
        queryParameters: StoreQueryParameters
    ) {
        // The location and brand are recorded before dispatching, so a later call without
        // arguments repeats this search. The Loading case only raises loadingState and the
        // NoLocation case only signals empty; neither makes a request.
        viewModelScope.launch {
            lastLocation = location
            lastBrandCode = brandCodeSelected
            when (location) {
                is StoreSearchLocation.ZipCode -> {
                    fetchStoresByZip(brandCodeSelected, location, queryParameters, items)
                }

                is StoreSearchLocation.Coordinates -> {
                    fetchStoresNearLocation(brandCodeSelected, location, queryParameters, items)
                }

                is StoreSearchLocation.Loading -> {
                    _loadingState.value = true
                }

                is StoreSearchLocation.NoLocation -> {
                    _emptyStoresEvent.value = Unit
                }
            }
        }
    }

    private suspend fun observeAvailability(items: List<ProductItem>, storeIds: String, stores: List<Store>) {
        // SKUs are comma-joined, e.g. items with skuIds A1 and B2 give "A1,B2". The brand comes
        // from the first item and falls back to lastBrandCode.
        val skuIds = items.joinToString(",") { it.skuId }
        val brand = items.firstOrNull()?.brandCode ?: lastBrandCode

        // The brand is sent with a "-US" suffix, so brand XY is sent as "XY-US".
        storeAvailabilityUseCase
            .getStoreAvailabilityBySkus(
                skuIds = skuIds,
                storeIds = storeIds,
                brand = "$brand-US"
            )
            .onStart { // start loading when request starts
                _loadingEvent.value = true
            }
            .catch { // hide loading on error
                // On error the loading event is cleared, an error is emitted and the list is built
                // without availability data.
                _loadingEvent.value = false
                _errorEvent.value = Unit
                resolveSelectedStore(stores, null, emptyList())
            }
            .collect { storeAvailability ->
                if (storeAvailability is Success) {
                    // Only a Success carries availability and the items into the list; any other
                    // result rebuilds the list with no availability and an empty item list.
                    resolveSelectedStore(stores, storeAvailability.value, items)
                } else {
                    resolveSelectedStore(stores, null, emptyList())
                }
            }
    }

    private suspend fun fetchStoresNearLocation(
        brandCodeSelected: String,
        location: StoreSearchLocation.Coordinates,
        queryParameters: StoreQueryParameters,
        items: List<ProductItem>
    ) {
        // A brand on the first item overrides the brand passed in, so availability and store
        // lookup use the same brand.
        val brandCode = items.firstOrNull()?.brandCode ?: brandCodeSelected
        val queryParams = storeQueryParametersLocator.toQueryParams(queryParameters)

        storeUseCase.fetchStoresByGeolocation(
            brandCode, location.latitude, location.longitude, queryParams
        )
            .onStart {
                _loadingEvent.value = true
                _fetchStatus.value = CheckoutViewState.Loading
            }
            .catch {
                _loadingEvent.value = false
                _fetchStatus.value = CheckoutViewState.Failed
            }
            .collect { result -> handleStoreResult(result, items, saveZipCode = true) }
    }

    private suspend fun fetchStoresByZip(
        brandCodeSelected: String,
        location: StoreSearchLocation.ZipCode,
        queryParameters: StoreQueryParameters,
        items: List<ProductItem>
    ) {
        val brandCode = items.firstOrNull()?.brandCode ?: brandCodeSelected
        val queryParams = storeQueryParametersLocator.toQueryParams(queryParameters)

        storeUseCase.fetchStoresByZipCode(
            brandCode, location.zipCode, queryParams
        )
            .onStart {
                _loadingEvent.value = true
                _fetchStatus.value = CheckoutViewState.Loading
            }
            .catch {
                _loadingEvent.value = false
                _fetchStatus.value = CheckoutViewState.Failed
            }
            .collect { result -> handleStoreResult(result, items, saveZipCode = false) }
    }

    private suspend fun handleStoreResult(
        result: Result<List<Store>, ApiError>,
        items: List<ProductItem>,
        saveZipCode: Boolean
    ) {
        // A non-success result only raises errorEvent, and the stores field keeps the list from
        // the previous fetch.
        if (result !is Success) {
            _errorEvent.value = Unit
            return
        }

        // The field is overwritten before the empty check, so an empty result also clears any
        // earlier list.
        stores = result.value
        if (stores.isEmpty()) {
            _emptyStoresEvent.value = Unit
            return
        }

        if (saveZipCode) {
            // The zip code is taken before filtering, so it can come from a store that
            // filterOpenPhysicalStores then removes.
            saveZipCode(stores.firstOrNull()?.address?.postalCode)
        }

        // The emptiness check is repeated because filtering can remove every store that the fetch
        // returned.
        stores = storeUseCase.filterOpenPhysicalStores(stores)
        if (stores.isEmpty()) {
            _emptyStoresEvent.value = Unit
            return
        }
        // Non-empty items start an availability request keyed by store ids, e.g. ids 12 and 40
        // give "12,40". Empty items go to reapplyAvailability. The elvis only fires for empty
        // items, because the let block returns Unit rather than null.
        items.takeIf { it.isNotEmpty() }?.let {
            val storeIds = stores.map { it.id }.joinToString(",")
            observeAvailability(it, storeIds, stores)
        } ?: reapplyAvailability()
    }

    private fun saveZipCode(zipCode: String?) {
        // Runs in its own coroutine on the IO dispatcher, so the caller does not wait for it; a
        // null zip code writes nothing.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                zipCode?.let { locationPreferenceUseCase.saveZipCode(it) }

            }
        }
    }

    private suspend fun resolveSelectedStore(
        storeList: List<Store>,
        storeAvailability: StoreAvailability?,
        items: List<ProductItem>
    ) {
        // Both values are kept so that later updateStoreList calls from the UI reuse this
        // availability and these items.
        selectedAvailability = storeAvailability
        this@StoreSelectionViewModel.items = items

        if (showStoreSelected) {
            val firstItem = items.firstOrNull()
            if (firstItem?.fromBag == true) {
                // For bag items, the id comes from the first item that has a shippingNode, falling
                // back to 0. The lookup only searches the filtered list, so a store absent from it
                // leaves selectedStore null.
                val selectedId = items.firstOrNull { it.shippingNode != null }?.shippingNode ?: 0
                selectedStore = storeList.firstOrNull { it.id == selectedId }
            } else {
                selectedStore = storeUseCase.getSelectedStore(lastBrandCode)
            }
        }
        // Reuses the current filter toggle; a toggle that was never set counts as false.
        updateStoreList(_availabilityState.value == true)
    }

    private suspend fun reapplyAvailability() {
        // Reached when no items were given; it rebuilds the list with availability and items
        // cleared.
        if (stores.isEmpty()) {
            _emptyStoresEvent.value = Unit
            return
        } else {
            resolveSelectedStore(stores, null, emptyList())
        }
    }

    fun updateStoreList(showAvailable: Boolean) {
        // The toggle is stored first, so resolveSelectedStore applies the same filter after the
        // next fetch.
        _availabilityState.value = showAvailable
        val selectedStore = this.selectedStore
        if (selectedStore != null) {
            val storeItems = storeUiMapper.buildStoreList(
                stores = stores,
                selectedStoreId = selectedStore.id,
                storeAvailability = selectedAvailability,
                items = items,
                filterAvailableStores = showAvailable
            )
            _storeListItems.value = storeItems
            // With the availability filter on, storeSelected is only emitted if the selected store
            // is still present as a StoreListItem in the built list; with the filter off, it is
            // always emitted.
            if (showAvailable) {
                val storeSelected = storeItems.filterIsInstance<StoreListItemModel.StoreListItem>()
                    .firstOrNull { it.store.id == selectedStore.id }
                if (storeSelected != null) {
                    _storeSelected.value = selectedStore
                }
            } else {
                _storeSelected.value = selectedStore
            }
        } else {
            // Without a selected store, the list is built with no selection and no storeSelected
            // event is sent.
            val items = storeUiMapper.buildStoreListItems(
                stores = stores,
                storeAvailability = selectedAvailability,
                items = this.items,
                filterAvailableStores = showAvailable
            )
            _storeListItems.value = items
        }
    }
}
