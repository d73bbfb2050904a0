/*
 * Exposes ProductDescriptionFactory.createFromDescription under this package, returning the
 * NavDirections it builds from a product description string.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments

import androidx.navigation.NavDirections
import product.ProductDescriptionFactory

class ProductDepartmentFactory {
    companion object {
        /**
         * Called on the class itself through the companion object; the string is passed on
         * unchanged.
         */
        fun createFromDescription(productDescription: String) : NavDirections {
            return ProductDescriptionFactory.createFromDescription(productDescription)
        }
    }
}
