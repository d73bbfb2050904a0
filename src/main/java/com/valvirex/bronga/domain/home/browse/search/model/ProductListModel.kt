package com.valvirex.bronga.domain.home.browse.search.model

import java.io.Serializable

/**
 * One page of a product search or category listing: the products, the total count, the filters
 * and sort options of the whole result, a redirect (when the keyword opens a page) and the
 * category's name. Missing fields stay null ("" for the name).
 */
data class ProductListModel(
    val products: ArrayList<ProductModel>? = null,
    val totalResults: Int? = null,
    val filters: ArrayList<FilterModel>? = null,
    val sortOptions: ArrayList<SortOption>? = null,
    val redirectModel: RedirectModel? = null,
    val categoryName: String = "",
) : Serializable
