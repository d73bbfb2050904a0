package com.valvirex.bronga.presentation.home.buy.bag.model

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item

/** A row of a bag recommendation carousel: a header or a product. */
sealed class BagRecommendationUIModel {
    data class BagRecommendationHeaderUIModel(
        val title: String,
        val description: String
    ) : BagRecommendationUIModel()

    data class BagRecommendationContentsUIModel(
        val item: Item,
        val isFavorite: Boolean,
        val showProductPrice: Boolean,
        val schemeTitle: String,
        val marketingFlag: String = ""
    ) : BagRecommendationUIModel()
}

/** A recommendation carousel of the bag: its title and rows. */
data class BagBelnolixRecommendationsUIModel(
    val boxTitle: String,
    val items: List<BagRecommendationUIModel>
)
