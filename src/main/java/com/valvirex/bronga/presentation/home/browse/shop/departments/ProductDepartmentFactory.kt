package com.valvirex.bronga.presentation.home.browse.shop.departments

import c3.p_2
import product.ProductDescriptionFactory

class ProductDepartmentFactory {
    companion object {
        /**
         * Parsing is delegated to ProductDescriptionFactory, so empty or malformed descriptions
         * are handled there.
         */
        fun createFromDescription(productDescription: String) : p_2 {
            return ProductDescriptionFactory.createFromDescription(productDescription)
        }
    }
}
