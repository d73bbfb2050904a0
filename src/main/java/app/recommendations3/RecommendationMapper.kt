/*
 * Converts recommendation data from two sources into the same domain ProductRecommendations tree
 * of resonance, schemes and items. fromFrameworkModel copies a framework model field by field.
 * toRecommendations builds one from InternalRecommendations, filling fields that source lacks with
 * empty strings and formatting prices and counts through PriceFormatter. pickPrimaryImage and the
 * isInStock extension serve only toRecommendations.
 */
package app.recommendations3

import recommendations.InternalImage
import recommendations.InternalRecommendations

import app.ui.PriceFormatter

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Resonance
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductRecommendations as FwProductRecommendations

class RecommendationMapper {

    /**
     * A one-to-one copy: scheme becomes id and boxtitle becomes name, and items keep their order
     * and values unchanged.
     */
    fun fromFrameworkModel(model: FwProductRecommendations): ProductRecommendations {
        return ProductRecommendations(
            resonance = Resonance(
                schemes = model.resonance.schemes.map { scheme ->
                    Scheme(
                        id = scheme.scheme,
                        name = scheme.boxtitle,
                        items = scheme.items.map { item ->
                            Item(
                                id = item.id,
                                productName = item.productName,
                                imageURL = item.imageURL,
                                lightWeightImageURL = item.lightWeightImageURL,
                                detailURL = item.detailURL,
                                detailStyleColorID = item.detailStyleColorID,
                                instock = item.instock,
                                originalPrice = item.originalPrice,
                                currentPrice = item.currentPrice,
                                marketingFlag = item.marketingFlag,
                                promotionDisplay = item.promotionDisplay,
                                rating = item.rating,
                                reviewCount = item.reviewCount
                            )
                        }
                    )
                },
                pageid = model.resonance.pageid
            )
        )
    }

    /**
     * Each scheme's id is taken from its first item's id, so a scheme with no items gets an empty
     * id. The result always has an empty pageid, and every item has an empty detailURL and
     * promotionDisplay.
     */
    fun toRecommendations(recs: InternalRecommendations): ProductRecommendations {
        return ProductRecommendations(
            resonance = Resonance(
                schemes = recs.schemes.map { scheme ->
                    Scheme(
                        id = scheme.items.firstOrNull()?.id.orEmpty(),
                        name = scheme.boxTitle.orEmpty(),
                        items = scheme.items.map { item ->
                            val detail = item.details
                            // The "/" prefix is added even when no image is found, so an item
                            // without images gets "/" for both imageURL and lightWeightImageURL.
                            // marketingFlag takes the first colorId, or "" when there is none.
                            val imageUrl = pickPrimaryImage(detail?.images)
                            // detailStyleColorID is item.id parsed as an Int; a null, empty
                            // or non-numeric id gives 0. In stock
                            // is false when stockStatus is null.
                            Item(
                                id = item.id.orEmpty(),
                                productName = detail?.name.orEmpty(),
                                imageURL = "/${imageUrl.first}",
                                lightWeightImageURL = "/${imageUrl.second}",
                                detailURL = "",
                                detailStyleColorID = item.id.orEmpty().toIntOrNull() ?: 0,
                                instock = item.stockStatus?.isInStock() ?: false,
                                originalPrice = PriceFormatter.formatPrice(detail?.price?.originalPrice),
                                currentPrice = PriceFormatter.formatPrice(detail?.price?.currentPrice),
                                marketingFlag = item.colorIds?.firstOrNull().orEmpty(),
                                promotionDisplay = "",
                                rating = PriceFormatter.formatPrice(detail?.stock?.rating),
                                reviewCount = PriceFormatter.formatCount(detail?.stock?.reviewCount)
                            )
                        })
                }, pageid = ""
            )
        )
    }

    /**
     * Returns the pair of url and lightweight url, with null fields turned into "".
     */
    private fun pickPrimaryImage(images: List<InternalImage>?): Pair<String, String> {
        // Takes the first match in list order; for images of types X, P01, P1 the P01 one wins,
        // since filter keeps the original order.
        val primary = images?.filter { it.type == "P1" || it.type == "P01" }?.firstOrNull()
        return if (primary != null) {
            Pair(primary.url.orEmpty(), primary.lightWeightUrl.orEmpty())
        } else {
            // With no primary image the first image is used whatever its type; a null or empty
            // list gives two empty strings.
            images?.firstOrNull()?.let {
                Pair(it.url.orEmpty(), it.lightWeightUrl.orEmpty())
            } ?: Pair("", "")
        }
    }

    // Low stock still counts as in stock; every other status does not.
    private fun String.isInStock(): Boolean = when (this) {
        "IN_STOCK", "LOW_STOCK" -> true
        else -> false
    }
}
