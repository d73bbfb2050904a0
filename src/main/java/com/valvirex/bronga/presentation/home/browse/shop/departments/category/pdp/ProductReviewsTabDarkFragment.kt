package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel

/**
 * The reviews tab of the product detail pager: the product's reviews list ([ProductReviewsFragment])
 * for the product under "PRODUCT_EXTRA"; [pageNameApp] names the page the tab is on. The list's container keeps one id
 * in every view of the tab, so the list finds it again when the page's view is rebuilt.
 */
class ProductReviewsTabDarkFragment(val pageNameApp: String) : Fragment() {
    constructor() : this("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.reviewsContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val product = arguments?.getSerializable("PRODUCT_EXTRA") as? ProductDetailModel ?: return
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(view.id, ProductReviewsFragment().apply {
                arguments = bundleOf("productId" to product.id, "productTitle" to product.name)
            }).commit()
        }
    }
}
