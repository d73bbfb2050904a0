/*
 * Shows the fit-and-size text for a product inside a product info tab, or the dimensions text when
 * the product is drop-ship. The product comes from the fragment arguments and is handed to the
 * shared product detail view model when the view is created. Tapping the size guide link passes
 * the size chart id to SizeChartViewModel. That view model's channels then either navigate to the
 * size guide screen or open the size guide dialog for a retry, and its error triggers are routed
 * through the error delegate.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import brand2.Brand
import branding.BrandRepository
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.sizeguide.SizeGuideDialogFragment
import ui.error.ErrorHandler
import errorhandling.ErrorHandlingDelegate
import errorhandling.ErrorHandlingView
import ui.error.ErrorTriggerViewModel
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import app.ui.underlineText
import pdptabs.ProductInfoTabs.ProductTab
import app.sizechart.SizeChartViewModel

class ProductFitAndSizeTabFragment : ProductInfoTabDarkFragment(), ErrorHandlingView  {
    /**
     * Error handling is delegated here, so the ErrorHandlingView overrides below only forward to
     * it.
     */
    private val errorDelegate = ErrorHandlingDelegate()
    override fun setErrorHandler(errorHandler: ErrorHandler) {
        errorDelegate.setErrorHandler(errorHandler)
    }
    private lateinit var viewModel: SizeChartViewModel

    /**
     * This is null when the argument is missing or is not a ProductDetailModel, and every use
     * below treats that case as a non-drop-ship product.
     */
    private val productDetailModel by lazy {
        readProductFromArguments()
    }

    /**
     * The brand is read from the repository once, on first use, which is when the size guide is
     * first navigated to.
     */
    private val currentBrand by lazy {
        loadDefaultBrand()
    }

    private fun loadDefaultBrand(): Brand {
        return BrandRepository.getInstance().getBrand()
    }

    private fun ProductFitAndSizeTabFragment.readProductFromArguments() =
        arguments?.getSerializable("PRODUCT_EXTRA") as? ProductDetailModel

    /**
     * JvmName gives this wrapper its own JVM method name.
     */
    @JvmName("productDetailModelOrNull") private fun getProductDetailModel() = productDetailModel

    @JvmName("currentBrandOrDefault") private fun getCurrentBrand() = currentBrand

    private fun ProductFitAndSizeTabFragment.bindFitAndSizeContent() {
        // Drop-ship products use the DIMENSIONS tab position and all others use FIT_AND_SIZE; for
        // example, isDropShip == null or a null model resolves to FIT_AND_SIZE.
        val tabPosition = if (getProductDetailModel()?.isDropShip == true)
            ProductTab.DIMENSIONS.position else ProductTab.FIT_AND_SIZE.position
        getBinding().txtTabContent.text = resolveTabText(tabPosition)

        // The size guide link is shown only for a non-null, non-drop-ship product; otherwise this
        // code leaves it as the layout defines it.
        getProductDetailModel()?.let {
            if (!it.isDropShip) {
                getBinding().txtSizeGuide.show()
                getBinding().txtSizeGuide.text = getString(R.string.pdp_size_chart).underlineText()
                getBinding().txtSizeGuide.onDebouncedClick { onSizeGuideClicked() }
            }
        }

        // Only products whose attribute type is "STYLE" show the style layout, and only those
        // re-resolve the tab text when the style changes.
        if (getProductDetailViewModel().getAttributeType() == "STYLE") {
            getBinding().layoutStyle.root.show()
            getProductDetailViewModel().getStyleChanged().observe(viewLifecycleOwner) { onStyleChanged() }
        } else {
            getBinding().layoutStyle.root.hide()
        }
    }

    private fun ProductFitAndSizeTabFragment.initObservers() {
        // A size chart id emitted after a click leads to navigation, while a retry signal opens
        // the dialog instead.
        viewModel.sizeChartIdChannel.observe(viewLifecycleOwner) { navigateToSizeGuide(it) }
        viewModel.retryChannel.observe(viewLifecycleOwner) { showSizeGuideDialog() }
        observeErrorTriggers(listOf(viewModel), viewLifecycleOwner)
    }

    private fun ProductFitAndSizeTabFragment.onSizeGuideClicked() {
        // The id may be null; what happens then depends on SizeChartViewModel.
        viewModel.setSizeChartId(getProductDetailModel()?.sizeChartId)
    }

    private fun ProductFitAndSizeTabFragment.showSizeGuideDialog() {
        SizeGuideDialogFragment.newInstance().show(childFragmentManager, null)
    }

    private fun ProductFitAndSizeTabFragment.navigateToSizeGuide(sizeChartId: String) {
        findNavController().navigate(ProductDetailDarkDirections.actionToSizeGuide(sizeChartId, getCurrentBrand().code))
    }

    private fun ProductFitAndSizeTabFragment.onStyleChanged() {
        // The tab position is chosen the same way as in bindFitAndSizeContent, so the text stays
        // consistent after a style change.
        getBinding().txtTabContent.text = resolveTabText(if (getProductDetailModel()?.isDropShip == true)
            ProductTab.DIMENSIONS.position else ProductTab.FIT_AND_SIZE.position)
    }

    private fun ProductFitAndSizeTabFragment.createViewModel() {
        viewModel = SizeChartViewModel()
    }

    /**
     * onActivityCreated runs after onViewCreated, so the size chart view model exists only once
     * the click listener has been attached; the listener reads it at click time.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        createViewModel()
        initObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model, which may be null, is stored in the shared view model before the content is
        // bound.
        getProductDetailViewModel().setProductDetailModel(getProductDetailModel())
        bindFitAndSizeContent()
    }

    override fun dismissError() {
        errorDelegate.dismissError()
    }

    override fun clearErrorHandler() {
        errorDelegate.clearErrorHandler()
    }

    fun observeErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerViewModel>, lifecycleOwner: LifecycleOwner) {
        errorDelegate.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }
}
