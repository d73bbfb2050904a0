package app.store.location

import accessibility.AnnounceState
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.domain.home.shared.account.store.model.StoreLocation
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.bronga.presentation.store.profile.preferences.LocationPreference
import com.valvirex.bronga.presentation.store.shared.model.StoreListItemModel
import store.preferences.CountryRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for managing store location-related logic.
 *
 * This ViewModel handles location permission, store selection, and communication with the use case to
 * load and save the preferred ZIP code. It also exposes live data streams to the UI layer for observing location states.
 */
class StoreLocationViewModel(
    private val locationPreferenceUseCase: CountryRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    /**
     * The user's location, set from outside through [setLocation].
     */
    private var _location: Location? = null

    /**
     * This is a plain MutableLiveData, so currentPreference can read the last value back. Null
     * means no preference yet, and clearPreference resets it to null.
     */
    private val _preferenceState = MutableLiveData<LocationPreference?>()
    
    private val _isLocationPermissionGranted = SingleLiveEvent<Boolean>()
    private val _selectedStore = SingleLiveEvent<Store?>()
    private val _selectedStoreItem = SingleLiveEvent<StoreListItemModel.StoreListItem?>()
    private val _selectedStoreId = SingleLiveEvent<Int?>()
    private val _brandCode = SingleLiveEvent<String?>()
    private val _isNearbyStoresEnabled = SingleLiveEvent<Boolean>()
    private val _isInStoreEnabled = SingleLiveEvent<Boolean>()
    private val _isZipCodeInvalid = SingleLiveEvent<Boolean>()
    private val _isLoading = SingleLiveEvent<Boolean>()

    private val _storeLocations = SingleLiveEvent<List<StoreLocation>?>()
    private val _navigateToStoreList = SingleLiveEvent<Unit?>()

    private val _navigateToStoreSearch = SingleLiveEvent<Unit?>()
    private val _navigateToLocationSettings = SingleLiveEvent<Unit?>()
    private val _events = SingleLiveEvent<AnnounceState?>()
    private val _navigateToStoreDetails = SingleLiveEvent<Unit?>()
    private val _isLocationPreferenceChecked = SingleLiveEvent<Boolean>()
    private val _isLocationOnChecked = MutableLiveData<Boolean>()

    /**
     * Read-only view of the value stored by setLocation. It is not observable, so a change does
     * not notify anyone.
     */
    val location: Location? get() = _location

    val preferenceValueState: LiveData<LocationPreference?>
        get() = _preferenceState

    val currentPreference: LocationPreference?
        get() = _preferenceState.value

    val currentStore: Store?
        get() = _selectedStore.value

    val isLocationPermissionGranted: LiveData<Boolean>
        get() = _isLocationPermissionGranted

    val isZipCodeInvalid: LiveData<Boolean>
        get() = _isZipCodeInvalid

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    val navigateToLocationSettings: LiveData<Unit?>
        get() = _navigateToLocationSettings

    val isLocationPreferenceChecked: LiveData<Boolean>
        get() = _isLocationPreferenceChecked
    
    val selectedStoreId: LiveData<Int?>
        get() = _selectedStoreId

    val isLocationOnChecked: LiveData<Boolean>
        get() = _isLocationOnChecked

    val isNearbyStoresEnabled: LiveData<Boolean>
        get() = _isNearbyStoresEnabled

    val isInStoreEnabled: LiveData<Boolean>
        get() = _isInStoreEnabled

    val storeLocations: LiveData<List<StoreLocation>?>
        get() = _storeLocations

    val navigateToStoreSearch: LiveData<Unit?>
        get() = _navigateToStoreSearch

    val navigateToStoreDetails: LiveData<Unit?>
        get() = _navigateToStoreDetails

    val navigateToStoreList: LiveData<Unit?>
        get() = _navigateToStoreList

    val events: LiveData<AnnounceState?>
        get() = _events

    val brandCode: LiveData<String?>
        get() = _brandCode

    val selectedStoreItem: LiveData<StoreListItemModel.StoreListItem?>
        get() = _selectedStoreItem

    val selectedStore: LiveData<Store?>
        get() = _selectedStore

    /**
     * Emits an event to open the device's location settings.
     */
    fun requestLocationSettings() {
        _navigateToLocationSettings.value = Unit
    }

    fun setLocationPreferenceChecked(isChecked: Boolean) {
        _isLocationPreferenceChecked.value = isChecked
    }

    /**
     * This function loads a ZIP code and updates the location preference accordingly.
     *
     * It first checks for a ZIP code on the first item of the nullable [myBagUiProducts] parameter.
     * If that is null, it falls back to the default ZIP code from `getDefaultZipCode()`.
     *
     * - If a valid ZIP code is found:
     *     - Emits `navigateToStoreDetails`.
     *     - Updates `preferenceValueState` with `LocationPreference.Zip(zipCode)` if there is no preference or a ZIP preference,
     *       or re-emits a copy of a `LocationPreference.Coordinates` preference.
     *     - Sets `_isLoading` to true.
     *
     * - If no valid ZIP code is found:
     *     - Updates `preferenceValueState` with `LocationPreference.NoPreference`.
     *     - Sets `_isZipCodeInvalid` to true only if the previous preference is not `LocationPreference.Unspecified`.
     *
     * @param myBagUiProducts An optional array of `MyBagUIModel.MyBagUIProductItem` used to retrieve a ZIP code.
     */
    fun loadPreferenceForZipCode(myBagUiProducts: Array<MyBagUIModel.MyBagUIProductItem>? = null) {
       viewModelScope.launch {
           // The preference is captured before the suspending lookup below. If selectPreference
           // publishes a newer preference in the meantime, that selection is kept and this load
           // stops after the lookup.
           val currentPreference = preferenceValueState.value

           // Only the first product's ZIP code is used. A null or empty array, or a null ZIP on
           // that product, falls back to the default.
           val productZipCode = myBagUiProducts?.firstOrNull()?.zipCode
           // The default lookup runs on the injected dispatcher (IO by default). The LiveData
           // writes below happen after withContext returns, back on viewModelScope's main
           // dispatcher.
           val zipCode = withContext(dispatcher) {
               // An empty product ZIP code is not null, so it does not trigger the fallback. It
               // lands in the invalid branch instead.
               productZipCode ?: locationPreferenceUseCase.getDefaultZipCode()
           }
           if (preferenceValueState.value !== currentPreference) return@launch
            // Null and empty are both treated as "no ZIP code".
            if (!zipCode.isNullOrEmpty()) {
               _navigateToStoreDetails.value = Unit
               // Only a Zip or absent preference is replaced by the new ZIP code. Other preference
               // types keep their value, but navigation and loading are still emitted.
               if (currentPreference is LocationPreference.Zip || currentPreference == null) {
                   _preferenceState.value = LocationPreference.Zip(zipCode)
               }
               if (currentPreference is LocationPreference.Coordinates) {
                   // This sets an equal copy, so observers receive the coordinates preference
                   // again without any change to its values.
                   _preferenceState.value = currentPreference.copy()
               }
               _isLoading.value = true
           } else {
               _preferenceState.value = LocationPreference.NoPreference
               // The check uses the captured preference, not the NoPreference just written. A null
               // previous preference is not Unspecified, so it raises the invalid flag.
               if (currentPreference !is LocationPreference.Unspecified) {
                   _isZipCodeInvalid.value = true
               }
           }
       }
    }

    fun selectBrand(brandCode: String, brandName: String) {
        _brandCode.value = brandCode
        _events.value = AnnounceState.BrandSelected(brandName)
    }

    fun selectPreference(location: LocationPreference) {
        viewModelScope.launch {
            // Only ZIP preferences are persisted, and this happens before the state is published.
            // If saving throws, the new preference is never emitted.
            if (location is LocationPreference.Zip) {
                locationPreferenceUseCase.saveZipCode(location.zipCode)
            }
            _preferenceState.value = location
            _isLoading.value = true
        }
    }

    fun showNearbyStores() {
        _isNearbyStoresEnabled.value = true
        _isLoading.value = true
    }

    fun selectStoreId(storeId: Int) {
        _selectedStoreId.value = storeId
    }

    fun selectStoreItem(storeListItem: StoreListItemModel.StoreListItem) {
        _selectedStoreItem.value = storeListItem
    }

    fun selectStore(store: Store?) {
        _selectedStore.value = store
        // Passing null clears the selection without an announcement.
        store?.let { _events.value = AnnounceState.StoreSelected(it) }
    }

    fun setStoreLocations(stores: List<StoreLocation>) {
        _storeLocations.value = stores
        // The announcement carries the list size; an empty list announces 0.
        _events.value = AnnounceState.StoresAvailable(stores.size)
    }

    fun requestStoreSearch() {
        _navigateToStoreSearch.value = Unit
    }

    fun requestStoreList() {
        _navigateToStoreList.value = Unit
    }

    fun enableLocationPermission() {
        _isLocationPermissionGranted.value = true
        _isLoading.value = true
    }

    fun clearPreference() {
        _preferenceState.value = null
        // Clearing resets loading to false, while the enable and select methods set it to true.
        _isLoading.value = false
    }

    fun clearSelectedStore() {
        _selectedStore.value = null
        _isLoading.value = false
    }

    fun setLocation(location: Location?) {
        _location = location
    }

    fun setLocationOnChecked(isChecked: Boolean) {
        _isLocationOnChecked.value = isChecked
    }

    fun enableInStore() {
        _isInStoreEnabled.value = true
        _isLoading.value = true
    }

    /** A store row's details were asked for: the row is selected and its details screen is to open. */
    fun onStoreDetailsSelected(storeListItem: StoreListItemModel.StoreListItem) {
        selectStoreItem(storeListItem)
        _navigateToStoreDetails.value = Unit
    }

    private val _showRationale = SingleLiveEvent<Unit?>()

    /** The location permission's rationale is to be shown before asking again. */
    val showRationale: LiveData<Unit?> get() = _showRationale

    fun showRationaleDialog() {
        _showRationale.value = Unit
    }
}
