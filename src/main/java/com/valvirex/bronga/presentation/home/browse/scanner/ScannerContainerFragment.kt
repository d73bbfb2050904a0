// STAND-IN: the barcode scanner needs a device camera, which this build's host (Robolectric) lacks.
// This screen stands on the first commit's scanner binding (FragmentBarcodeScannerBinding) and its
// enter-barcode view (DialogEnterBarcodeNumberBinding): the shopper types the code instead of
// scanning it, and the code goes where a scanned code goes, to the store availability lookup of the
// preferred store (product.availability.ProductAvailabilityService, "ux/mobile/v1/products/barcode/{sku}");
// with that store known in-store mode is on, and the answer opens the product's in-store page.
package com.valvirex.bronga.presentation.home.browse.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.store.location.StoreLocationViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.core.HomeUseCaseProvider
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.databinding.DialogEnterBarcodeNumberBinding
import com.valvirex.bronga.databinding.FragmentBarcodeScannerBinding
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.framework.home.browse.search.productavailability.ProductAvailabilityDataSourceImpl
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductDetailFragment
import kotlinx.coroutines.launch
import product.availability.ProductAvailabilityService
import productavailability.ProductAvailabilityRepository
import result.Failure
import result.Success
import com.valvirex.bronga.framework.home.browse.search.productavailability.ProductAvailabilityService as ProductAvailabilityApi

class ScannerContainerFragment : Fragment() {

    private var binding: FragmentBarcodeScannerBinding? = null
    private var entry: DialogEnterBarcodeNumberBinding? = null
    private var store: Store? = null
    /** In-store mode: on once the shopper's store is known; a result then opens the in-store product page. */
    private val storeLocation: StoreLocationViewModel by viewModels {
        viewModelFactory { initializer { StoreLocationViewModel(HomeUseCaseProvider.getCountryUseCase) } }
    }
    private var inStore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBarcodeScannerBinding.inflateView(inflater, container, false)
        val entry = DialogEnterBarcodeNumberBinding.inflate(inflater, binding.frameLayout, true)
        this.binding = binding
        this.entry = entry
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val entry = entry ?: return
        binding.toolbar.setCustomTitle(getString(R.string.scan_barcode))
        // No camera: the preview, the scan frame and the flash switch stay hidden.
        binding.surfaceView.isVisible = false
        binding.scanRectangle.isVisible = false
        binding.checkBox.isVisible = false
        binding.messageView.isVisible = false
        entry.titleText.setText(R.string.scanner_enter_code_title)
        entry.primaryButton.setText(R.string.scanner_look_up)
        entry.secondaryButton.setText(R.string.cancel)
        entry.primaryButton.setOnClickListener { lookUp(entry.barcodeInput.text.toString().trim()) }
        entry.secondaryButton.setOnClickListener { findNavController().popBackStack() }
        storeLocation.isInStoreEnabled.observe(viewLifecycleOwner) { inStore = it }
        viewLifecycleOwner.lifecycleScope.launch {
            store = runCatching { HomeUseCaseProvider.getStoreSelectionUseCase.getSelectedStore(brandCode) }.getOrNull()
            showStore()
        }
    }

    private val brandCode: String get() = AppConfig.getInstance().getBrandCode()

    /** The bar under the toolbar names the store whose stock a code is checked against; without one it leads to the store locator. */
    private fun showStore() {
        val collapsed = binding?.collapsedView ?: return
        val store = store
        collapsed.label.text = store?.let { getString(R.string.scanner_store, it.storeName) } ?: getString(R.string.scanner_choose_store)
        collapsed.root.setOnClickListener { findNavController().navigate(R.id.store_locator_fragment) }
        entry?.primaryButton?.isEnabled = store != null
        if (store != null) storeLocation.enableInStore()
    }

    /** Hands [code] to the availability lookup of the preferred store and shows its answer; the answer opens the product's in-store page (in-store mode) or its page. */
    private fun lookUp(code: String) {
        val store = store ?: return
        if (code.isEmpty()) {
            entry?.inputLayout?.error = getString(R.string.scanner_code_missing)
            return
        }
        entry?.inputLayout?.error = null
        val context = requireContext().applicationContext
        val service = ProductAvailabilityService(
            ProductAvailabilityRepository(
                ProductAvailabilityDataSourceImpl(
                    AppContainer.getInstance(context).retrofit().create(ProductAvailabilityApi::class.java),
                    store.id.toString(), MARKET, brandCode
                )
            )
        )
        viewLifecycleOwner.lifecycleScope.launch {
            service.fetchProductAvailability(code).collect { result ->
                val message = binding?.messageView ?: return@collect
                when (result) {
                    is Success -> {
                        val productId = result.value.productId
                        val storeName = result.value.store?.name ?: store.storeName
                        message.showMessage(getString(
                            if (result.value.available) R.string.scanner_in_stock else R.string.scanner_not_in_stock,
                            productId, storeName))
                        message.setOnClickListener {
                            if (inStore) findNavController().navigate(R.id.in_store_product_detail_fragment, bundleOf("productId" to productId, "productSource" to SOURCE))
                            else findNavController().navigate(R.id.product_fragment, bundleOf(ProductDetailFragment.ARG_PRODUCT_ID to productId))
                        }
                    }
                    is Failure -> {
                        message.showError(getString(R.string.scanner_not_found, code))
                        message.setOnClickListener(null)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        entry = null
        super.onDestroyView()
    }

    private companion object {
        const val MARKET = "US"
        const val SOURCE = "Scanner"
    }
}
