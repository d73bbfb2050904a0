package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

/** Catalog look-up answer: one entry per requested product id. */
data class ProductLookUpModel(
    val data: Map<String, ProductLookUpEntry> = emptyMap()
)

data class ProductLookUpEntry(
    val info: ProductLookUpInfo? = null
)

/** The legacy style id the review and recommendation services know the product by. */
data class ProductLookUpInfo(
    val legacyStyleId: String? = null
)
