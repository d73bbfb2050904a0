/*
 * Builds the two optional recommendation sections for the favorites screen from a list of schemes,
 * in the same shape as the empty-cart mapper but matched on favorites ids.
 * buildFavoritesRecommendations finds the favorites1 and favorites2 schemes by brand-prefixed id,
 * skips any that is missing or has no items, and passes the rest to the two private builders.
 * Every product row gets true as its second constructor argument. Titles are used as they are,
 * without text formatting.
 */
package com.valvirex.bronga.presentation.home.buy.bag.mapper

import androidx.annotation.Keep
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.bronga.presentation.home.buy.bag.model.BagBelnolixRecommendationsUIModel
import com.valvirex.bronga.presentation.home.buy.bag.model.BagRecommendationUIModel

class FavoritesRecommendationsUIMapper(private val currentBrandPrefix: String) {

    /**
     * Each field is null when its matching scheme is absent or has no items.
     */
    @Keep
    data class FavoritesBelnolixRecommendationsUIModel(
        val bestSellerRecommendationsUIModel: BagBelnolixRecommendationsUIModel?,
        val specialProductsRecommendationsUIModel: BagBelnolixRecommendationsUIModel?
    )


    /**
     * Rows leave out marketingFlag, so the constructor's default value applies for every brand.
     */
    private fun buildBestSellerRecommendations(scheme: Scheme, isProductPriceVisible: Boolean) = BagBelnolixRecommendationsUIModel(
        scheme.boxTitle,
        scheme.items.map {
            BagRecommendationUIModel.BagRecommendationContentsUIModel(
                it,
                true,
                isProductPriceVisible,
                scheme.boxTitle
            )
        }
    )

    /**
     * With prefix "ab" this looks for the id "abfavorites1_rr"; the first match wins and a null
     * list gives null.
     */
    private fun findFavorites1Scheme(sectionsList: List<Scheme>?) = sectionsList?.find {
        it.id == "${currentBrandPrefix}favorites1_rr"
    }

    private fun findFavorites2Scheme(sectionsList: List<Scheme>?) = sectionsList?.find {
        it.id == "${currentBrandPrefix}favorites2_rr"
    }

    private fun buildSpecialProductsRecommendations(
        scheme: Scheme,
        specialProductsSubtitle: String,
        isProductPriceVisible: Boolean
    ) =
        BagBelnolixRecommendationsUIModel(
            scheme.boxTitle,
            items = mutableListOf<BagRecommendationUIModel>().apply {
                // The header comes first and holds the raw title and the subtitle, so n scheme
                // items give n + 1 entries.
                add(
                    BagRecommendationUIModel.BagRecommendationHeaderUIModel(
                        scheme.boxTitle,
                        specialProductsSubtitle
                    )
                )
                addAll(
                    scheme.items.map {
                        BagRecommendationUIModel.BagRecommendationContentsUIModel(
                            it,
                            true,
                            isProductPriceVisible,
                            scheme.boxTitle
                        )
                    }
                )
            }
        )

    fun buildFavoritesRecommendations(
        sectionsList: List<Scheme>?,
        isProductPriceVisible: Boolean?,
        specialProductsSubtitle: String
    ): FavoritesBelnolixRecommendationsUIModel {
        // Only a non-null empty list returns here. A null list carries on, and both finds then
        // return null.
        if (sectionsList?.isEmpty() == true) {
            return FavoritesBelnolixRecommendationsUIModel(
                null,
                null
            )
        }

        val bestSellerScheme = findFavorites1Scheme(sectionsList)
        // A null price setting defaults to visible.
        val priceVisible = isProductPriceVisible ?: true
        // The favorites1 scheme fills the best-seller slot. A null scheme counts as empty, which
        // keeps the !! below from throwing.
        val bestSeller = if (bestSellerScheme?.items.isNullOrEmpty()) {
            null
        } else {
            buildBestSellerRecommendations(
                bestSellerScheme!!,
                priceVisible
            )
        }

        val specialProductsScheme = findFavorites2Scheme(sectionsList)
        // favorites2 fills the special-products slot under the same empty check, decided
        // separately from favorites1.
        val specialProductSchemeRecommendation =
            if (specialProductsScheme?.items.isNullOrEmpty()) {
                null
            } else {
                buildSpecialProductsRecommendations(
                    specialProductsScheme!!,
                    specialProductsSubtitle,
                    priceVisible
                )
            }

        return FavoritesBelnolixRecommendationsUIModel(
            bestSeller,
            specialProductSchemeRecommendation
        )
    }
}
