/*
 * Turns a list of recommendation schemes into the two optional sections shown on an empty bag: a
 * plain list of product rows, and a list that starts with a header row. The public
 * buildEmptyCartRecommendations picks each scheme by an id built from the brand prefix. It drops a
 * scheme that is missing or has no items and passes the rest to one of the two private builders.
 * Both builders take the same price and favorites flags and call getMarketingFlag for each product
 * row; that call's result depends on the brand given at construction.
 */
package com.valvirex.bronga.presentation.home.buy.bag.mapper

import androidx.annotation.Keep
import app.image.TextFormatter
import app.image.TextStyle
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.bronga.presentation.home.buy.bag.model.BagBelnolixRecommendationsUIModel
import com.valvirex.bronga.presentation.home.buy.bag.model.BagRecommendationUIModel
import brand2.Brand

/**
 * currentBrandPrefix is put in front of the scheme ids being searched for, and currentBrand
 * decides whether product rows keep their marketing flags.
 */
class EmptyCartRecommendationsUIMapper(
    private val currentBrandPrefix: String,
    private val currentBrand: Brand
) {

    /**
     * Each field is null when its scheme is absent or has no items, and both are null when the
     * list is empty.
     */
    @Keep
    data class EmptyBagBelnolixRecommendationsUIModel(
        val bestSellerRecommendationsUIModel: BagBelnolixRecommendationsUIModel?,
        val specialProductsRecommendationsUIModel: BagBelnolixRecommendationsUIModel?
    )

    /**
     * The section's box title is formatted with TextStyle.SENTENCE, but each row gets the
     * unformatted scheme.boxTitle as its schemeTitle.
     */
    private fun buildBestSellerRecommendations(
        scheme: Scheme,
        isProductPriceVisible: Boolean,
        isFavoritesIconVisible: Boolean
    ) = BagBelnolixRecommendationsUIModel(
        TextFormatter.format(
            text = scheme.boxTitle,
            style = TextStyle.SENTENCE
        ),
        scheme.items.map {
            BagRecommendationUIModel.BagRecommendationContentsUIModel(
                item = it,
                isFavorite = isFavoritesIconVisible,
                showProductPrice = isProductPriceVisible,
                schemeTitle = scheme.boxTitle,
                marketingFlag = getMarketingFlag(it)
            )
        }
    )

    // Marketing flags are only valid for the brand: GAP and Old Navy
    private fun getMarketingFlag(it: Item) =
        if (isOldNavyOrGap()) {
            // Every brand not accepted by isOldNavyOrGap gets an empty string instead of the
            // item's own flag.
            it.marketingFlag
        } else {
            ""
        }

    private fun findBestSellerScheme(sectionsList: List<Scheme>?) =
        sectionsList?.find {
            // With prefix "ab" this matches the id "abemptycart1_rr". find returns the first
            // matching scheme, so later duplicates are ignored, and a null list gives null.
            it.id == "${currentBrandPrefix}emptycart1_rr"
        }

    private fun findSpecialProductsScheme(sectionsList: List<Scheme>?) = sectionsList?.find {
        it.id == "${currentBrandPrefix}emptycart2_rr"
    }

    /**
     * Unlike the best-seller list, these items start with one header row, so a scheme with 3 items
     * gives 4 entries.
     */
    private fun buildSpecialProductsRecommendations(
        scheme: Scheme,
        specialProductsSubtitle: String,
        isProductPriceVisible: Boolean,
        isFavoritesIconVisible: Boolean
    ) = BagBelnolixRecommendationsUIModel(
        boxTitle = TextFormatter.format(
            text = scheme.boxTitle,
            style = TextStyle.SENTENCE
        ),
        items = mutableListOf<BagRecommendationUIModel>().apply {
            // The header is added first so it comes before the products; it carries the raw scheme
            // title and the caller's subtitle.
            add(
                BagRecommendationUIModel.BagRecommendationHeaderUIModel(
                    title = scheme.boxTitle,
                    description = specialProductsSubtitle
                )
            )
            addAll(
                scheme.items.map {
                    BagRecommendationUIModel.BagRecommendationContentsUIModel(
                        item = it,
                        isFavorite = isFavoritesIconVisible,
                        showProductPrice = isProductPriceVisible,
                        schemeTitle = scheme.boxTitle,
                        marketingFlag = getMarketingFlag(it)
                    )
                }
            )
        }
    )

    private fun isOldNavyOrGap(): Boolean = (
        currentBrand == Brand.OldNavy ||
            currentBrand == Brand.GAP
        )

    fun buildEmptyCartRecommendations(
        sectionsList: List<Scheme>?,
        isProductPriceVisible: Boolean?,
        specialProductsSubtitle: String,
        isFavoritesIconVisible: Boolean
    ): EmptyBagBelnolixRecommendationsUIModel {
        // A null list skips this early return, because null == true is false. It still ends with
        // both fields null, since both finds then return null.
        if (sectionsList?.isEmpty() == true) {
            return EmptyBagBelnolixRecommendationsUIModel(
                null,
                null
            )
        }

        val bestSellerScheme = findBestSellerScheme(sectionsList)
        // A missing price setting counts as visible.
        val priceVisible = isProductPriceVisible ?: true

        // isNullOrEmpty is also true when the scheme is null, so the !! below only runs on a
        // scheme that was found.
        val bestSeller = if (bestSellerScheme?.items.isNullOrEmpty()) {
            null
        } else {
            buildBestSellerRecommendations(
                scheme = bestSellerScheme!!,
                isProductPriceVisible = priceVisible,
                isFavoritesIconVisible = isFavoritesIconVisible
            )
        }

        val specialProductsScheme = findSpecialProductsScheme(sectionsList)
        // Uses the same rule as the best-seller section but checks it separately, so either
        // section can be present without the other.
        val specialProductSchemeRecommendation = if (specialProductsScheme?.items.isNullOrEmpty()) {
            null
        } else {
            buildSpecialProductsRecommendations(
                scheme = specialProductsScheme!!,
                specialProductsSubtitle = specialProductsSubtitle,
                isProductPriceVisible = priceVisible,
                isFavoritesIconVisible = isFavoritesIconVisible
            )
        }

        return EmptyBagBelnolixRecommendationsUIModel(
            bestSellerRecommendationsUIModel = bestSeller,
            specialProductsRecommendationsUIModel = specialProductSchemeRecommendation
        )
    }
}
