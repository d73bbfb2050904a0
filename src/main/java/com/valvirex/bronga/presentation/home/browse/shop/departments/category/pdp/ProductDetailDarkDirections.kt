/*
 * Builds the navigation directions that lead away from the dark product detail screen: back to
 * itself with new product data, to a reviews bottom sheet, a promo sheet, a size guide, a web
 * view, or a default action. Callers use only the factory functions in the Actions companion
 * object. Each factory returns a NavDirections backed by a private data class. That class's
 * actionId names the navigation action resource, and its arguments getter packs the constructor
 * values into a Bundle under fixed string keys. No state is shared between these objects, and
 * every read of arguments builds a new Bundle.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvirex.bronga.R

/**
 * The direction classes are private, so code outside this class sees only the NavDirections
 * interface that the Actions factories return.
 */
class ProductDetailDarkDirections {
    /**
     * Direction that reopens the same dark product detail destination with a new set of product
     * arguments. Being a data class, two instances with identical field values are equal.
     */
    private data class ActionProductDetailDarkDestSelf(
        val productId: String?,
        val productSource: String?,
        val brand: String?,
        val loadProductRecommendations: Boolean,
        val recommendationPositionInCarousel: String?,
        val recommendationSchemeId: String?,
        val categoryName: String?,
        val subcategoryName: String?,
        val subcategoryId: String?,
        val allSizePlacement: String?,
        val isFavorite: Boolean,
        val name: String?,
        val imageUrl: String?,
        val isFromSearch: Boolean,
        val parentCategoryName: String?,
        val searchText: String?,
        val keyword: String?,
        val fromEmptyBag: Boolean,
        val screenAppAnalytics: String?,
        val productIdForFavorites: String?,
        val comesFromPLP: Boolean,
        val comesFromColorSwatches: Boolean,
        val showModelToggleSlider: Boolean,
        val imagePlacement: String,
        val comesFromScreen: String?,
        val imagesId: String?,
        val navType: String?,
        val styleId: String?,
    ) : NavDirections {
        /**
         * Resource id of the action from the dark product detail destination back to itself.
         */
        override val actionId: Int = R.id.action_productDetail_dark_destSelf
        /**
         * Computed on every access rather than stored, so each caller gets its own Bundle and
         * changing one does not affect another.
         */
        override val arguments: Bundle
            get() {
                // Every field is written under a key spelled the same as the field. The receiver
                // reads each value back by that key, so renaming a key here separates it from its
                // reader. Nullable strings are stored as null when absent, not left out.
                return Bundle().apply {
                    putString("productId", this@ActionProductDetailDarkDestSelf.productId)
                    putString("productSource", this@ActionProductDetailDarkDestSelf.productSource)
                    putString("brand", this@ActionProductDetailDarkDestSelf.brand)
                    putBoolean("loadProductRecommendations", this@ActionProductDetailDarkDestSelf.loadProductRecommendations)
                    putString("recommendationPositionInCarousel", this@ActionProductDetailDarkDestSelf.recommendationPositionInCarousel)
                    putString("recommendationSchemeId", this@ActionProductDetailDarkDestSelf.recommendationSchemeId)
                    putString("categoryName", this@ActionProductDetailDarkDestSelf.categoryName)
                    putString("subcategoryName", this@ActionProductDetailDarkDestSelf.subcategoryName)
                    putString("subcategoryId", this@ActionProductDetailDarkDestSelf.subcategoryId)
                    putString("allSizePlacement", this@ActionProductDetailDarkDestSelf.allSizePlacement)
                    putBoolean("isFavorite", this@ActionProductDetailDarkDestSelf.isFavorite)
                    putString("name", this@ActionProductDetailDarkDestSelf.name)
                    putString("imageUrl", this@ActionProductDetailDarkDestSelf.imageUrl)
                    putBoolean("isFromSearch", this@ActionProductDetailDarkDestSelf.isFromSearch)
                    putString("parentCategoryName", this@ActionProductDetailDarkDestSelf.parentCategoryName)
                    putString("searchText", this@ActionProductDetailDarkDestSelf.searchText)
                    putString("keyword", this@ActionProductDetailDarkDestSelf.keyword)
                    putBoolean("fromEmptyBag", this@ActionProductDetailDarkDestSelf.fromEmptyBag)
                    putString("screenAppAnalytics", this@ActionProductDetailDarkDestSelf.screenAppAnalytics)
                    putString("productIdForFavorites", this@ActionProductDetailDarkDestSelf.productIdForFavorites)
                    putBoolean("comesFromPLP", this@ActionProductDetailDarkDestSelf.comesFromPLP)
                    putBoolean("comesFromColorSwatches", this@ActionProductDetailDarkDestSelf.comesFromColorSwatches)
                    putBoolean("showModelToggleSlider", this@ActionProductDetailDarkDestSelf.showModelToggleSlider)
                    // imagePlacement is the only non-null string in this class. With the factory
                    // default it is stored as an empty string.
                    putString("imagePlacement", this@ActionProductDetailDarkDestSelf.imagePlacement)
                    putString("comesFromScreen", this@ActionProductDetailDarkDestSelf.comesFromScreen)
                    putString("imagesId", this@ActionProductDetailDarkDestSelf.imagesId)
                    putString("navType", this@ActionProductDetailDarkDestSelf.navType)
                    putString("styleId", this@ActionProductDetailDarkDestSelf.styleId)
                }
            }
    }

    /**
     * Direction to the product reviews bottom sheet. All five values are non-null strings, so the
     * factory cannot be called without each of them.
     */
    private data class ActionProductDetailDarkDestToProductReviewsBottomSheet(
        val shareLink: String,
        val productId: String,
        val productTitle: String,
        val productImageUrl: String,
        val pageNameApp: String,
    ) : NavDirections {
        /**
         * Resource id of the action that opens the reviews bottom sheet.
         */
        override val actionId: Int = R.id.action_productDetail_dark_dest_to_productReviewsBottomSheet
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // The put order differs from the constructor order. That is harmless because a
                    // Bundle is keyed by name, not by position.
                    putString("productId", this@ActionProductDetailDarkDestToProductReviewsBottomSheet.productId)
                    putString("shareLink", this@ActionProductDetailDarkDestToProductReviewsBottomSheet.shareLink)
                    putString("productTitle", this@ActionProductDetailDarkDestToProductReviewsBottomSheet.productTitle)
                    putString("productImageUrl", this@ActionProductDetailDarkDestToProductReviewsBottomSheet.productImageUrl)
                    putString("pageNameApp", this@ActionProductDetailDarkDestToProductReviewsBottomSheet.pageNameApp)
                }
            }
    }

    /**
     * Direction to the promo prominence bottom sheet. It carries a single description, which
     * defaults to an empty string only when the class is built without an argument.
     */
    private data class ActionProductDetailDarkDestToPromoProminenceBottomSheetDest(
        val productDescription: String? = "",
    ) : NavDirections {
        /**
         * Resource id of the action that opens the promo prominence bottom sheet.
         */
        override val actionId: Int = R.id.action_productDetail_dark_dest_to_PromoProminenceBottomSheet_dest
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // A null description passed by the factory is stored as null. The empty-string
                    // default does not replace it.
                    putString("productDescription", this@ActionProductDetailDarkDestToPromoProminenceBottomSheetDest.productDescription)
                }
            }
    }

    /**
     * Direction to the size guide. The constructor defaults (empty id, null brand) are never used
     * by the factory, because actionToSizeGuide requires both arguments.
     */
    private data class ActionProductDetailDarkDestToSizeGuideDest(
        val sizeGuideId: String = "",
        val brand: String? = null,
    ) : NavDirections {
        /**
         * Resource id of the action that opens the size guide.
         */
        override val actionId: Int = R.id.action_productDetail_dark_dest_to_sizeGuide_dest
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // Example: actionToSizeGuide("sg1", null) yields a Bundle with sizeGuideId =
                    // "sg1" and brand = null.
                    putString("sizeGuideId", this@ActionProductDetailDarkDestToSizeGuideDest.sizeGuideId)
                    putString("brand", this@ActionProductDetailDarkDestToSizeGuideDest.brand)
                }
            }
    }

    /**
     * Direction to the web view screen. Each of its four strings is non-null and defaults to
     * empty.
     */
    private data class ActionProductDetailDarkDestToWebViewDest(
        val url: String = "",
        val title: String = "",
        val screen: String = "",
        val videoName: String = "",
    ) : NavDirections {
        /**
         * Resource id of the action that opens the web view screen.
         */
        override val actionId: Int = R.id.action_productDetail_dark_dest_to_webViewDest
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("url", this@ActionProductDetailDarkDestToWebViewDest.url)
                    putString("title", this@ActionProductDetailDarkDestToWebViewDest.title)
                    putString("screen", this@ActionProductDetailDarkDestToWebViewDest.screen)
                    putString("videoName", this@ActionProductDetailDarkDestToWebViewDest.videoName)
                }
            }
    }

    /**
     * Factory functions that are the only way to build the private direction classes from outside
     * this class.
     */
    companion object Actions {
        /**
         * productId has no default, so every caller must supply it, though null is allowed. The
         * defaults make loadProductRecommendations the only flag that starts true. Example:
         * actionProductDetailDark("p1") gives productId "p1", loadProductRecommendations true,
         * every other flag false, imagePlacement "" and every other string null.
         */
        fun actionProductDetailDark(
            productId: String?,
            productSource: String? = null,
            brand: String? = null,
            loadProductRecommendations: Boolean = true,
            recommendationPositionInCarousel: String? = null,
            recommendationSchemeId: String? = null,
            categoryName: String? = null,
            subcategoryName: String? = null,
            subcategoryId: String? = null,
            allSizePlacement: String? = null,
            isFavorite: Boolean = false,
            name: String? = null,
            imageUrl: String? = null,
            isFromSearch: Boolean = false,
            parentCategoryName: String? = null,
            searchText: String? = null,
            keyword: String? = null,
            fromEmptyBag: Boolean = false,
            screenAppAnalytics: String? = null,
            productIdForFavorites: String? = null,
            comesFromPLP: Boolean = false,
            comesFromColorSwatches: Boolean = false,
            showModelToggleSlider: Boolean = false,
            imagePlacement: String = "",
            comesFromScreen: String? = null,
            imagesId: String? = null,
            navType: String? = null,
            styleId: String? = null,
        ): NavDirections = ActionProductDetailDarkDestSelf(
            productId,
            productSource,
            brand,
            loadProductRecommendations,
            recommendationPositionInCarousel,
            recommendationSchemeId,
            categoryName,
            subcategoryName,
            subcategoryId,
            allSizePlacement,
            isFavorite,
            name,
            imageUrl,
            isFromSearch,
            parentCategoryName,
            searchText,
            keyword,
            fromEmptyBag,
            screenAppAnalytics,
            productIdForFavorites,
            comesFromPLP,
            comesFromColorSwatches,
            showModelToggleSlider,
            imagePlacement,
            comesFromScreen,
            imagesId,
            navType,
            styleId,
        )

        /**
         * Passes its arguments straight through in constructor order. Swapping two of these
         * same-typed strings at a call site would not fail to compile.
         */
        fun actionToProductReviewsBottomSheet(
            shareLink: String,
            productId: String,
            productTitle: String,
            productImageUrl: String,
            pageNameApp: String,
        ): NavDirections = ActionProductDetailDarkDestToProductReviewsBottomSheet(
            shareLink,
            productId,
            productTitle,
            productImageUrl,
            pageNameApp,
        )

        /**
         * Both parameters are required, even though the target class declares defaults for them.
         */
        fun actionToSizeGuide(sizeGuideId: String, brand: String?): NavDirections = ActionProductDetailDarkDestToSizeGuideDest(sizeGuideId, brand)

        /**
         * The parameter has no default, so callers must pass a description or an explicit null.
         */
        fun actionToPromoProminenceBottomSheet(productDescription: String?): NavDirections = ActionProductDetailDarkDestToPromoProminenceBottomSheetDest(productDescription)

        /**
         * The defaults mirror the class defaults. Calling actionToWebView() with no arguments
         * therefore yields four empty strings in the Bundle.
         */
        fun actionToWebView(
            url: String = "",
            title: String = "",
            screen: String = "",
            videoName: String = "",
        ): NavDirections = ActionProductDetailDarkDestToWebViewDest(url, title, screen, videoName)

        /**
         * Uses the library's ActionOnlyNavDirections for the default action. Its Bundle of
         * arguments is empty.
         */
        fun actionDefault(): NavDirections = ActionOnlyNavDirections(R.id.action_default)
    }
}
