/*
 * Supplies the product detail tab pages to a ViewPager2, creating one fragment per tab position
 * and giving each one the product in a bundle. Gift cards get a single page and other products get
 * four, and ProductTab ties each tab to its pager position.
 */
package app.productoptions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductDescriptionTabFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductFabricAndCareTabFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductFitAndSizeTabFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductReviewsTabDarkFragment

class ProductDetailPagerAdapter(
    private val product: ProductDetailModel?,
    private val isGiftCard: Boolean,
    fragment: Fragment,
    private val pageNameApp: String
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = if (isGiftCard) GIFT_CARD_PAGE_COUNT else DEFAULT_PAGE_COUNT

    /**
     * Each call builds a new bundle that holds product under PRODUCT_EXTRA, even when product is
     * null. The reviews fragment also takes pageNameApp in its constructor.
     */
    override fun createFragment(position: Int): Fragment {
        val bundle = bundleOf("PRODUCT_EXTRA" to product)
        // Positions with no matching case fall back to a description page. With a page count of 1,
        // only position 0, the description, is requested.
        return when (position) {
            ProductTab.DESCRIPTION.position -> ProductDescriptionTabFragment().apply { arguments = bundle }
            ProductTab.FIT_AND_SIZE.position -> ProductFitAndSizeTabFragment().apply { arguments = bundle }
            ProductTab.FABRIC_AND_CARE.position -> ProductFabricAndCareTabFragment().apply { arguments = bundle }
            ProductTab.REVIEWS.position -> ProductReviewsTabDarkFragment(pageNameApp).apply { arguments = bundle }
            else -> ProductDescriptionTabFragment().apply { arguments = bundle }
        }
    }

    enum class ProductTab(val position: Int, val tabName: String) {
        DESCRIPTION(0, "DESCRIPTION"),
        FIT_AND_SIZE(1, "FIT & SIZING"),
        FABRIC_AND_CARE(2, "FABRIC & CARE"),
        REVIEWS(3, "REVIEWS"),
        DIMENSIONS(4, "DIMENSIONS")
    }

    companion object {
        private const val GIFT_CARD_PAGE_COUNT = 1
        private const val DEFAULT_PAGE_COUNT = 4
    }
}
