/*
 * Fills the description tab: it stores the product passed under "PRODUCT_EXTRA" in the shared
 * product view model, then shows the text resolved for the description tab's position.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.View
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import pdptabs.ProductInfoTabs.ProductTab

/** The description tab of the product detail pager: the product's description info tab. */
class ProductDescriptionTabFragment : ProductInfoTabDarkFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An absent or differently typed argument is stored as null.
        getProductDetailViewModel().setProductDetailModel(arguments?.getSerializable("PRODUCT_EXTRA") as? ProductDetailModel)
        getBinding().txtTabContent.text = resolveTabText(ProductTab.DESCRIPTION.position)
    }
}
