package com.valvirex.bronga.presentation.store.profile.locator

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bopis.StoreAvailabilityRepositoryImpl
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.pdp.StoreAvailabilityUseCase
import app.store.location.AnalyticsBrandTracker
import app.store.location.BrandAnalytics
import app.store.location.StoreListMapper
import app.store.location.StoreLocationViewModel
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.presentation.store.profile.preferences.StoreSearchLocation
import com.valvirex.bronga.presentation.store.profile.preferences.GetLastLocationRef
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.bronga.presentation.store.shared.model.ProductItem
import com.valvirex.bronga.presentation.store.shared.model.StoreListItemModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import store.preferences.CountryRepository
import store.query.StoreQueryParameters
import store.query.StoreQueryParamsMapper
import store.selection.StoreSelectionViewModel

/**
 * The store locator: the brand's open stores near the shopper's last known location, or near the zip
 * code or city typed in its search field, the preferred store first under its own header. Choosing a
 * store makes it the preferred store of the brand.
 * Opened as the store selector (arguments of the product page's and the bag's directions: "fromPDP" with
 * the chosen "skuId", or "fromMyBag" with the bag line in "productItems"), each store shows the item's
 * stock there, the search starts around the preferred store when the shopper's location is unknown, and
 * the chosen store's id goes back to the opening screen under [SELECTED_STORE_ID] (from the bag the
 * preferred store stays as it was).
 */
class StoreLocatorFragment : Fragment() {

    val viewModel: StoreLocationViewModel by lazy {
        ViewModelProvider(this, StoreLocatorViewModelFactory(this))[StoreLocationViewModel::class.java]
    }

    /** The search of the last [search] call (one per search: it shows the preferred store when there is one). */
    var storeSelectionViewModel: StoreSelectionViewModel? = null
        private set
    private var searchJob: Job? = null

    private val storeService get() = HomeUseCaseProvider.getStoreSelectionUseCase
    private val brandCode: String get() = AppConfig.getInstance().getBrandCode()
    private val brandTracker: BrandAnalytics by lazy { AnalyticsBrandTracker(AppDependencies.provideAnalyticsService()) }
    private var message: TextView? = null
    private var list: RecyclerView? = null
    private val fromMyBag get() = arguments?.getBoolean("fromMyBag") == true
    private val isSelector get() = fromMyBag || arguments?.getBoolean("fromPDP") == true

    /** The items whose stock each store shows: the bag line, or the product page's chosen sku. */
    @Suppress("DEPRECATION")
    private fun selectorItems(): List<ProductItem> =
        arguments?.getParcelableArray("productItems")?.filterIsInstance<MyBagUIModel.MyBagUIProductItem>()
            ?.map { ProductItem(it.skuId, it.name, null, fromBag = true, shippingNode = it.shippingNode?.toIntOrNull()) }
            ?: listOfNotNull(arguments?.getString("skuId")?.let { ProductItem(it, null, null) })

    fun getLocationPreferenceUseCase(): CountryRepository = HomeUseCaseProvider.getCountryUseCase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_locator, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        message = view.findViewById(R.id.store_locator_message)
        list = view.findViewById<RecyclerView>(R.id.store_locator_list).also {
            it.layoutManager = LinearLayoutManager(requireContext())
        }
        viewModel.selectedStore.observe(viewLifecycleOwner) { store ->
            store?.let { message?.text = getString(R.string.store_locator_preferred, it.storeName) }
        }
        viewModel.setLocation(lastKnownLocation())
        val location = viewModel.location
        if (location == null) brandTracker.trackBrandAdded(brandCode) else brandTracker.trackBrandSelected(brandCode)
        search(if (location == null) StoreSearchLocation.NoLocation else StoreSearchLocation.Coordinates(location.latitude, location.longitude))
        // The search field looks stores up around the zip code or city typed in it.
        view.findViewById<EditText>(R.id.store_locator_search).setOnEditorActionListener { field, actionId, _ ->
            val place = field.text.toString().trim()
            if (actionId == EditorInfo.IME_ACTION_SEARCH && place.isNotEmpty()) search(StoreSearchLocation.ZipCode(place))
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // Tapping the message looks the location up again (after the shopper turned location on).
        val retryLocation = GetLastLocationRef(this)
        message?.setOnClickListener { retryLocation() }
    }

    /** Looks the shopper's last known location up again and searches the stores around it. */
    fun getLastLocation() {
        val location = lastKnownLocation()
        viewModel.setLocation(location)
        // The heading of an earlier zip or city search does not name the stores around the location.
        message?.text = null
        search(if (location == null) StoreSearchLocation.NoLocation else StoreSearchLocation.Coordinates(location.latitude, location.longitude))
    }

    /** Tells the shopper that a store's stock of the item is low. */
    fun showLowStockPopup() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.store_locator_low_stock)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Searches the brand's stores around [location] and shows them. */
    fun search(location: StoreSearchLocation) {
        brandTracker.trackBrandViewed(brandCode)
        // A newer search replaces one still running, so the older one's stores don't land over its results.
        searchJob?.cancel()
        storeSelectionViewModel?.let { listOf(it.storeListItems, it.emptyStoresEvent, it.errorEvent).forEach { live -> live.removeObservers(viewLifecycleOwner) } }
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            val preferred = runCatching { storeService.getSelectedStore(brandCode) }
                .onFailure { if (it is CancellationException) throw it }.getOrNull()
            val hasPreferred = preferred != null || fromMyBag
            val context = requireContext().applicationContext
            val search = StoreSelectionViewModel(
                showStoreSelected = hasPreferred,
                lastBrandCodeSelected = brandCode,
                storeUseCase = storeService,
                storeAvailabilityUseCase = StoreAvailabilityUseCase(
                    StoreAvailabilityRepositoryImpl { AppContainer.getInstance(context).retrofit() }
                ),
                locationPreferenceUseCase = getLocationPreferenceUseCase(),
                storeQueryParametersLocator = StoreQueryParamsMapper(),
                storeUiMapper = StoreListMapper(requireContext())
            )
            storeSelectionViewModel = search
            search.storeListItems.observe(viewLifecycleOwner) { items ->
                list?.adapter = StoreRows(items, ::onStoreSelected)
                if (location is StoreSearchLocation.ZipCode && items.isNotEmpty()) message?.text = getString(R.string.store_locator_results, location.zipCode)
            }
            search.emptyStoresEvent.observe(viewLifecycleOwner) {
                message?.setText(if (location is StoreSearchLocation.NoLocation) R.string.store_locator_no_location else R.string.store_locator_no_stores)
            }
            search.errorEvent.observe(viewLifecycleOwner) { message?.setText(R.string.store_locator_error) }
            val around = if (location is StoreSearchLocation.NoLocation && isSelector && preferred != null)
                StoreSearchLocation.Coordinates(preferred.latitude, preferred.longitude) else location
            search.searchStores(location = around, items = selectorItems(), queryParameters = StoreQueryParameters.DefaultParameters)
        }
    }

    /** Makes [store] the brand's preferred store, then shows the list again with it first. */
    fun onStoreSelected(store: Store) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (isSelector) {
                if (!fromMyBag) storeService.saveSelectedStore(brandCode, store)
                findNavController().previousBackStackEntry?.savedStateHandle?.set(SELECTED_STORE_ID, store.id)
                findNavController().popBackStack()
                return@launch
            }
            storeService.saveSelectedStore(brandCode, store)
            viewModel.selectStore(store)
            val location = viewModel.location
            search(if (location == null) StoreSearchLocation.Coordinates(store.latitude, store.longitude)
                   else StoreSearchLocation.Coordinates(location.latitude, location.longitude))
        }
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val context = requireContext()
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    override fun onDestroyView() {
        message = null
        list = null
        super.onDestroyView()
    }

    /** The store list's rows: headers as plain text, stores as name, address and distance. */
    private class StoreRows(
        private val items: List<StoreListItemModel>,
        private val onStore: (Store) -> Unit
    ) : RecyclerView.Adapter<StoreRows.Row>() {
        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

        override fun onBindViewHolder(holder: Row, position: Int) {
            when (val item = items[position]) {
                is StoreListItemModel.StoreHeaderItem -> {
                    holder.text.text = item.text
                    holder.text.setOnClickListener(null)
                }
                is StoreListItemModel.StoreListItem -> {
                    val ui = item.storeListUiModel
                    holder.text.text = listOfNotNull(ui.name, ui.address, ui.distance, ui.stockIndicator?.message).joinToString("\n")
                    holder.text.setOnClickListener { onStore(item.store) }
                }
            }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        /** The result key under which the store selector hands the chosen store's id back. */
        const val SELECTED_STORE_ID = "selectedStoreId"
    }
}
