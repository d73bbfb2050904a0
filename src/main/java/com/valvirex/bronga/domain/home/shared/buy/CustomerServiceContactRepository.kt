package com.valvirex.bronga.domain.home.shared.buy

import brand.ProductBrand

/** How shoppers reach customer service: a phone number per brand and the app brand's email address. */
interface CustomerServiceContactRepository {
    fun getPhoneNumber(brand: ProductBrand): String

    fun getEmail(): String
}
