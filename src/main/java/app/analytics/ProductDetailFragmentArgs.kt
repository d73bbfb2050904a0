/*
 * Holds the navigation arguments for the product detail screen and rebuilds them from an Android
 * Bundle. fromBundle reads each key in constructor order. It takes the bundle value when the key
 * is present and the declared default when it is absent. It then passes all twenty-six values by
 * position to the constructor. Only a missing productId is an error; every other key may be left
 * out.
 */
package app.analytics

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * Two argument sets with equal fields compare equal. productId and brand have no default, so code
 * that builds this directly must pass both, even if only as null.
 */
data class ProductDetailFragmentArgs(
    val productId: String?,
    val productSource: String? = null,
    val brand: String?,
    val loadProductRecommendations: Boolean = true,
    val recommendationPositionInCarousel: String? = null,
    val recommendationSchemeId: String? = null,
    val categoryName: String? = null,
    val subcategoryName: String? = null,
    val subcategoryId: String? = null,
    val allSizePlacement: String? = null,
    val isFavorite: Boolean = false,
    val name: String? = null,
    val imageUrl: String? = null,
    val keyword: String? = null,
    val searchText: String? = null,
    val isFromSearch: Boolean = false,
    val parentCategoryName: String? = null,
    val fromEmptyBag: Boolean = false,
    val screenAppAnalytics: String? = null,
    val productIdForFavorites: String? = null,
    val comesFromPLP: Boolean = false,
    val comesFromColorSwatches: Boolean = false,
    val showModelToggleSlider: Boolean = false,
    val comesFromScreen: String? = null,
    val navType: String? = null,
    val styleId: String? = null
) : NavArgs {
    companion object {
        /**
         * JvmStatic exposes fromBundle to Java callers as a static method, not only through the
         * Companion instance.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            // The class loader is set before the first read so that any unmarshalling of the
            // bundle uses this class's loader.
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            // productId is the only required key, and fromBundle throws IllegalArgumentException
            // when it is absent. A key that is present but holds null still passes and yields a
            // null productId.
            val __productId : String?
            if (bundle.containsKey("productId")) {
                __productId = bundle.getString("productId")
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            // Each optional string follows the same pattern. A present key gives getString's
            // value, which may itself be null, and an absent key gives null.
            val __productSource : String?
            if (bundle.containsKey("productSource")) {
                __productSource = bundle.getString("productSource")
            } else {
                __productSource = null
            }
            // brand is read as optional here even though the constructor gives it no default. A
            // bundle without brand therefore still succeeds, with brand = null.
            val __brand : String?
            if (bundle.containsKey("brand")) {
                __brand = bundle.getString("brand")
            } else {
                __brand = null
            }
            // This is the only boolean whose default is true. A bundle without the key yields
            // true, while one holding false yields false.
            val __loadProductRecommendations : Boolean
            if (bundle.containsKey("loadProductRecommendations")) {
                // Because containsKey already passed, a key that maps to a non-boolean value makes
                // getBoolean return false, not the true default.
                __loadProductRecommendations = bundle.getBoolean("loadProductRecommendations")
            } else {
                __loadProductRecommendations = true
            }
            val __recommendationPositionInCarousel : String?
            if (bundle.containsKey("recommendationPositionInCarousel")) {
                __recommendationPositionInCarousel = bundle.getString("recommendationPositionInCarousel")
            } else {
                __recommendationPositionInCarousel = null
            }
            val __recommendationSchemeId : String?
            if (bundle.containsKey("recommendationSchemeId")) {
                __recommendationSchemeId = bundle.getString("recommendationSchemeId")
            } else {
                __recommendationSchemeId = null
            }
            val __categoryName : String?
            if (bundle.containsKey("categoryName")) {
                __categoryName = bundle.getString("categoryName")
            } else {
                __categoryName = null
            }
            val __subcategoryName : String?
            if (bundle.containsKey("subcategoryName")) {
                __subcategoryName = bundle.getString("subcategoryName")
            } else {
                __subcategoryName = null
            }
            val __subcategoryId : String?
            if (bundle.containsKey("subcategoryId")) {
                __subcategoryId = bundle.getString("subcategoryId")
            } else {
                __subcategoryId = null
            }
            val __allSizePlacement : String?
            if (bundle.containsKey("allSizePlacement")) {
                __allSizePlacement = bundle.getString("allSizePlacement")
            } else {
                __allSizePlacement = null
            }
            // Every boolean other than loadProductRecommendations falls back to false when absent,
            // which matches the constructor defaults.
            val __isFavorite : Boolean
            if (bundle.containsKey("isFavorite")) {
                __isFavorite = bundle.getBoolean("isFavorite")
            } else {
                __isFavorite = false
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
            } else {
                __name = null
            }
            val __imageUrl : String?
            if (bundle.containsKey("imageUrl")) {
                __imageUrl = bundle.getString("imageUrl")
            } else {
                __imageUrl = null
            }
            val __keyword : String?
            if (bundle.containsKey("keyword")) {
                __keyword = bundle.getString("keyword")
            } else {
                __keyword = null
            }
            val __searchText : String?
            if (bundle.containsKey("searchText")) {
                __searchText = bundle.getString("searchText")
            } else {
                __searchText = null
            }
            // isFromSearch is read on its own and is not derived from keyword or searchText. For
            // example, if searchText is set but isFromSearch is absent, the result is still false.
            val __isFromSearch : Boolean
            if (bundle.containsKey("isFromSearch")) {
                __isFromSearch = bundle.getBoolean("isFromSearch")
            } else {
                __isFromSearch = false
            }
            val __parentCategoryName : String?
            if (bundle.containsKey("parentCategoryName")) {
                __parentCategoryName = bundle.getString("parentCategoryName")
            } else {
                __parentCategoryName = null
            }
            val __fromEmptyBag : Boolean
            if (bundle.containsKey("fromEmptyBag")) {
                __fromEmptyBag = bundle.getBoolean("fromEmptyBag")
            } else {
                __fromEmptyBag = false
            }
            val __screenAppAnalytics : String?
            if (bundle.containsKey("screenAppAnalytics")) {
                __screenAppAnalytics = bundle.getString("screenAppAnalytics")
            } else {
                __screenAppAnalytics = null
            }
            // productIdForFavorites is read independently of productId, and no fallback copies one
            // into the other.
            val __productIdForFavorites : String?
            if (bundle.containsKey("productIdForFavorites")) {
                __productIdForFavorites = bundle.getString("productIdForFavorites")
            } else {
                __productIdForFavorites = null
            }
            val __comesFromPLP : Boolean
            if (bundle.containsKey("comesFromPLP")) {
                __comesFromPLP = bundle.getBoolean("comesFromPLP")
            } else {
                __comesFromPLP = false
            }
            val __comesFromColorSwatches : Boolean
            if (bundle.containsKey("comesFromColorSwatches")) {
                __comesFromColorSwatches = bundle.getBoolean("comesFromColorSwatches")
            } else {
                __comesFromColorSwatches = false
            }
            val __showModelToggleSlider : Boolean
            if (bundle.containsKey("showModelToggleSlider")) {
                __showModelToggleSlider = bundle.getBoolean("showModelToggleSlider")
            } else {
                __showModelToggleSlider = false
            }
            // comesFromScreen and navType are taken as plain strings, and their content is not
            // checked here.
            val __comesFromScreen : String?
            if (bundle.containsKey("comesFromScreen")) {
                __comesFromScreen = bundle.getString("comesFromScreen")
            } else {
                __comesFromScreen = null
            }
            val __navType : String?
            if (bundle.containsKey("navType")) {
                __navType = bundle.getString("navType")
            } else {
                __navType = null
            }
            val __styleId : String?
            if (bundle.containsKey("styleId")) {
                __styleId = bundle.getString("styleId")
            } else {
                __styleId = null
            }
            // Arguments are passed by position, so their order must match the constructor's
            // parameters exactly. Swapping two values of the same type, such as categoryName and
            // subcategoryName, would still compile but would silently mix them up.
            return ProductDetailFragmentArgs(__productId,__productSource,__brand,__loadProductRecommendations,__recommendationPositionInCarousel,__recommendationSchemeId,__categoryName,__subcategoryName,__subcategoryId,__allSizePlacement,__isFavorite,__name,__imageUrl,__keyword,__searchText,__isFromSearch,__parentCategoryName,__fromEmptyBag,__screenAppAnalytics,__productIdForFavorites,__comesFromPLP,__comesFromColorSwatches,__showModelToggleSlider,__comesFromScreen,__navType,__styleId)
        }
    }
}
