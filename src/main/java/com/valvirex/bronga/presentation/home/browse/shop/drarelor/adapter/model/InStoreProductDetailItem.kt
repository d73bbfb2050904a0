package com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter.model

import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.InStoreProductItemsInfo
import productimages.ProductImageItem

/** The rows of the in-store product page: hero, product info, shop-online button and ratings. */
sealed class InStoreProductDetailItem {

    /** Title, rating, media carousel and the color, size and fit choices of the product. */
    data class InStoreProductDetailHeroInfo(
        val title: String,
        val sku: String,
        val averageRating: Float?,
        val productRating: String?,
        val productReviewsCount: String,
        val selectedImagePosition: Int,
        val carouselImages: List<ProductImageItem>,
        val zoomImages: List<ProductViewPagerItem>,
        val colorOptions: List<ProductOptionsUIModel>?,
        val selectedColorPosition: Int,
        val colorScrollXPosition: Int,
        val sizes: String?,
        val fitOptions: String?,
        val brandCode: String,
        val mergeType: String?
    ) : InStoreProductDetailItem()

    /** The product's info tabs under one title. */
    data class InStoreProductInfo(
        val items: List<InStoreProductItemsInfo>,
        val title: String
    ) : InStoreProductDetailItem()

    object InStoreShopProductOnline : InStoreProductDetailItem()

    /** The rating histogram (count per star), how many ratings and reviews, and the average. */
    data class InStoreProductDetailRatingInfo(
        val ratingHistogramItems: List<Int>?,
        val ratings: Int?,
        val avgRating: Float,
        val totalReviews: Int
    ) : InStoreProductDetailItem()
}
