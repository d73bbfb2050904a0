/*
 * Picks the product-source label: a null or blank carousel gives the no-source label. Otherwise
 * the source is wrapped as an empty-bag or a bag source.
 */
package bag.cart

import personalization.ProductSource

class ProductSourceFormatter() {

    fun formatProductSource(productSourceCarousel: String?, isEmptyBag: Boolean): String? {
        return if (productSourceCarousel.isNullOrBlank()) {
            ProductSource.NoProductSource.sourceLabel()
        } else {
            if (isEmptyBag) {
                ProductSource.EmptyBagSource(
                    productSourceCarousel
                ).sourceLabel()
            } else ProductSource.BagSource(
                productSourceCarousel
            ).sourceLabel()
        }
    }

}
