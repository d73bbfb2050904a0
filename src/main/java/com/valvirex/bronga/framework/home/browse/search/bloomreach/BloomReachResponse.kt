/*
 * This is the JSON model of a Bloomreach search answer. Every field has a default value, so a key
 * missing from the body leaves an empty list, a zero count, an empty pid or null.
 */
package com.valvirex.bronga.framework.home.browse.search.bloomreach

import com.google.gson.annotations.SerializedName

/** A Bloomreach search answer: the matching documents and, per facet field, its values and counts. */
data class BloomReachResponse(
    val response: Docs? = null,
    @SerializedName("facet_counts") val facetCounts: FacetCounts? = null,
) {
    data class Docs(val numFound: Int = 0, val start: Int = 0, val docs: List<Doc> = emptyList())

    data class Doc(
        val pid: String = "",
        val title: String? = null,
        val brand: String? = null,
        val price: Double? = null,
        @SerializedName("sale_price") val salePrice: Double? = null,
        @SerializedName("thumb_image") val thumbImage: String? = null,
        val rating: Double? = null,
        @SerializedName("review_count") val reviewCount: Int? = null,
    )

    /**
     * The map is keyed by facet field name, such as "color", and each key lists that field's
     * values with their counts.
     */
    data class FacetCounts(@SerializedName("facet_fields") val facetFields: Map<String, List<Facet>>? = null)

    /**
     * name is the facet value shown as a filter option, and count is the number of matching
     * products that have it.
     */
    data class Facet(val name: String = "", val count: Int = 0)
}
