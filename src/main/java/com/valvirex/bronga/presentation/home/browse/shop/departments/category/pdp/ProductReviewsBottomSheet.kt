/*
 * Hosts the product reviews screen in a full-height bottom sheet dialog. The navigation arguments
 * are copied into a bundle for a child ProductReviewsFragment, which is added only on a fresh
 * start. A sheet callback swaps the background drawable when the sheet expands or collapses and
 * tells the child about it through ReviewsSheetStateListener. On every view creation an analytics
 * event is tracked, and one brand receives an extra theme.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import brand2.Brand
import branding.BrandRepository
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.databinding.BottomSheetProductReviewsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.analytics.ProductDetailAnalytics
import app.analytics.PdpAnalyticsTracker
import productdetail.ProductReviewsBottomSheetArgs
import productdetail.ReviewsSheetStateListener
import theme.applyBottomSheetTheme

class ProductReviewsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetProductReviewsBinding

    /**
     * These are the bundle keys under which the navigation arguments are passed to the child
     * reviews fragment.
     */
    private val productIdKey = "productId"
    private val shareLinkKey = "shareLink"
    private val productTitleKey = "productTitle"
    private val productImageUrlKey = "productImageUrl"

    private val viewModelDelegate = navArgs<ProductReviewsBottomSheetArgs>()

    private val appConfig by lazy {
        AppConfig.getInstance(requireContext())
    }

    /**
     * The child fragment is looked up by container id on first access and then cached; the cast
     * throws if the container holds nothing yet.
     */
    private val reviewsFragment by lazy {
        childFragmentManager.findFragmentById(binding.reviewsFragmentContainer.id) as ProductReviewsFragment
    }

    private lateinit var productDetailAnalytics: ProductDetailAnalytics

    private val getBinding get() = binding
    private val getBottomSheetArgs get() = viewModelDelegate.value
    private val getAppConfig get() = appConfig
    /**
     * The child must implement ReviewsSheetStateListener, or this cast throws when the sheet state
     * changes.
     */
    private val getReviewsViewModel get() = reviewsFragment as ReviewsSheetStateListener

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetDialog)

        // appConfig needs a context, and the fragment is already attached by onCreate.
        productDetailAnalytics = PdpAnalyticsTracker(getAppConfig.getAnalyticsTracker())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetProductReviewsBinding.inflate(inflater)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheetBehavior(view)
        resizeToScreenHeight()
        // After recreation the fragment manager restores the child fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) addReviewsFragment()
        applyBrandStyling()
        // This event runs on every view creation, so restored sheets are tracked again.
        productDetailAnalytics.trackEvent("Product", getBottomSheetArgs.trackingName)
    }

    private fun addReviewsFragment() = with(childFragmentManager.beginTransaction()) {
        val containerViewId = getBinding.reviewsFragmentContainer.id
        val fragment = ProductReviewsFragment()
        fragment.arguments = bundleOf(
            productIdKey to getBottomSheetArgs.productId,
            shareLinkKey to getBottomSheetArgs.shareLink,
            productTitleKey to getBottomSheetArgs.productTitle,
            productImageUrlKey to getBottomSheetArgs.productImageUrl,
        )
        // place the reviews fragment in its container and commit the transaction
        add(containerViewId, fragment)
        commit()
    }

    private fun resizeToScreenHeight() {
        // The system display height is the full physical screen height, not the window height, and
        // both the sheet and the container get this height so the sheet can expand to fill the
        // screen.
        getBinding.layoutBottomSheet.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        getBinding.reviewsFragmentContainer.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
    }

    private fun setupBottomSheetBehavior(view: View) {
        // The parent must be the sheet container that carries a BottomSheetBehavior, or from()
        // throws IllegalArgumentException.
        val parent = view.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the expanded and collapsed states act; dragging, settling, hidden and
                // half-expanded leave both the background and the child unchanged.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    getReviewsViewModel.onSheetExpandedChanged(true)
                    getBinding.layoutBottomSheet.setBackgroundResource(R.drawable.bg_content_bottom_sheet_shape_expanded)
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    getReviewsViewModel.onSheetExpandedChanged(false)
                    getBinding.layoutBottomSheet.setBackgroundResource(R.drawable.bg_content_bottom_sheet_shape_collapsed)
                }
            }
        })
    }

    private fun applyBrandStyling() {
        // Only BananaRepublic gets the extra bottom sheet theme, and every other brand keeps the
        // style set in onCreate.
        when (BrandRepository.getInstance().getBrand()) {
            Brand.BananaRepublic -> applyBottomSheetTheme(this)
            else -> Unit
        }
    }
}
