package com.valvirex.bronga.framework.home.browse.search.bloomreach

import app.recommendation.PlpFeatureFlagHelper
import app.recommendation.PriceFormatter
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductModel

/**
 * Turns a Bloomreach answer into the product list the screens show: one product per document
 * (prices through [priceFormatter]) and one filter per facet field. The colour filter shows
 * swatches, so it keeps only the colours [colorHex] can draw. Ratings are kept only while the
 * first product-list flag of [dateFormatter] is on.
 */
class BloomReachProductListMapper(
    private val dateFormatter: PlpFeatureFlagHelper,
    private val priceFormatter: PriceFormatter,
) {
    fun map(response: BloomReachResponse, colorHex: (String) -> String?): ProductListModel {
        val showRatings = dateFormatter.isPlpFlagOneEnabled()
        val products = response.response?.docs.orEmpty().map { doc ->
            ProductModel(
                id = doc.pid,
                name = doc.title,
                brand = doc.brand,
                price = priceFormatter.price(doc.price),
                salePrice = priceFormatter.salePrice(doc.price, doc.salePrice),
                image = doc.thumbImage,
                rating = doc.rating.takeIf { showRatings },
                reviewCount = doc.reviewCount.takeIf { showRatings },
            )
        }
        val filters = response.facetCounts?.facetFields.orEmpty().map { (field, facets) ->
            FilterModel(
                id = field,
                name = field,
                entries = ArrayList(
                    facets.filter { field != "color" || colorHex(it.name) != null }
                        .map { FilterEntryModel(value = it.name, label = it.name, matchingProduct = it.count) }
                ),
            )
        }
        return ProductListModel(
            products = ArrayList(products),
            totalResults = response.response?.numFound,
            filters = ArrayList(filters),
        )
    }
}
