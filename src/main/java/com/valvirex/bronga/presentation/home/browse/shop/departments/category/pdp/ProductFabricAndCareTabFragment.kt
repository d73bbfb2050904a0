/*
 * Shows the fabric-and-care text: hands the product argument to the view model shared with the
 * host, then renders that tab's HTML copy.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.View
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import pdptabs.ProductInfoTabs.ProductTab

/** The fabric-and-care tab of the product detail pager. */
class ProductFabricAndCareTabFragment : ProductInfoTabDarkFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the text is resolved, which reads this product; a missing or wrongly typed
        // argument stores null and gives empty text.
        getProductDetailViewModel().setProductDetailModel(arguments?.getSerializable("PRODUCT_EXTRA") as? ProductDetailModel)
        getBinding().txtTabContent.text = resolveTabText(ProductTab.FABRIC_AND_CARE.position)
    }
}
