package com.valvirex.bronga.presentation.home.browse.shop.featured.model

import com.valvirex.bronga.domain.home.browse.search.model.ProductModel
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Discover
import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel as SearchResult

/**
 * A product carousel of the home feed: its position in the feed, the feed entry that names its
 * category, and the search result for that category (null while it is still a placeholder).
 */
data class ProductListModel(
    val position: Int,
    val discover: Discover,
    val result: Any? = null,
) {
    /** The carousel's products; empty for a placeholder or a result of another kind. */
    val products: List<ProductModel> get() = (result as? SearchResult)?.products.orEmpty()
}
