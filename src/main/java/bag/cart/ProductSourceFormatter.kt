package bag.cart

import personalization.PersonalizationPreferences

class ProductSourceFormatter() {

    /**
     * Null, empty and whitespace-only carousel names all give the no-source label. isEmptyBag
     * matters only when a name is present.
     */
    fun formatProductSource(productSourceCarousel: String?, isEmptyBag: Boolean): String? {
        return if (productSourceCarousel.isNullOrBlank()) {
            PersonalizationPreferences.NoProductSource.sourceLabel()
        } else {
            if (isEmptyBag) {
                PersonalizationPreferences.EmptyBagSource(
                    productSourceCarousel
                ).sourceLabel()
            } else PersonalizationPreferences.ConfigKeys(
                productSourceCarousel
            ).sourceLabel()
        }
    }

}
