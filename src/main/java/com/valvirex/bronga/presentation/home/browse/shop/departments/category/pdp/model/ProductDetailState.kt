package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel

/** What the product detail screen is told to draw next. */
sealed class ProductDetailState {
    object OnLoading : ProductDetailState()
    object OnCompleted : ProductDetailState()
    object OnProductOutOfStock : ProductDetailState()
    data class OnProductDetailRetrieved(val product: ProductDetailModel) : ProductDetailState()
    /** The parts of the page whose option or price changed. */
    data class OnSelectionChanged(val changed: Set<PersonalizationOption>) : ProductDetailState()
    data class OnAddedToBag(val productId: String, val size: String) : ProductDetailState()
    data class OnFavoriteChanged(val isFavorite: Boolean) : ProductDetailState()
    data class OnProductReviewSnippetRetrieved(val snippet: ReviewSnippet) : ProductDetailState()
}

/** A part of the page that depends on the shopper's choices. */
sealed class PersonalizationOption {
    object ColorOption : PersonalizationOption()
    object SizeOption : PersonalizationOption()
    object PriceOption : PersonalizationOption()
    object PickupOption : PersonalizationOption()
}
