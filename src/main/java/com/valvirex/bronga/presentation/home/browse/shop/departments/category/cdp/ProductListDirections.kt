/*
 * Builds the navigation requests that leave the product list: two product-detail variants, a
 * search screen, and two argument-free actions. Callers use only the companion's functions, each
 * of which returns the plain NavDirections interface. The two product-detail functions copy their
 * parameters into private holder classes, and each holder writes them into a new Bundle whenever
 * its arguments are read. The holders' equals and hashCode compare every field, so two requests
 * built from the same inputs are equal. No state is shared between calls, and the functions can be
 * called in any order.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import app.styleables.ComingFromActions

/**
 * The private constructor means this class is never instantiated; it only scopes the companion and
 * the private direction classes below.
 */
class ProductListDirections private constructor() {

    /**
     * The companion's name is Factory, so callers may write either
     * ProductListDirections.toProductDetail(...) or
     * ProductListDirections.Factory.toProductDetail(...).
     */
    companion object Factory {
        /**
         * ActionOnlyNavDirections carries only the fixed action id given here, and its arguments
         * are an empty Bundle. The destination therefore receives none of the product fields that
         * toProductDetailDark sends.
         */
        fun toProductDetailDarkDefault(): NavDirections =
            ActionOnlyNavDirections(2131361993)

        /**
         * Hands the whole choice to ComingFromActions.getNavDirections, so the action and
         * arguments used for a given comingFromType come from that helper and not from this class.
         */
        fun toProductDetailFrom(comingFromType: CardApplyDataHelperImpl.ComingFromType): NavDirections =
            ComingFromActions.getNavDirections(comingFromType)

        /**
         * Like toProductDetailDarkDefault, this carries a different fixed action id and an empty
         * argument Bundle.
         */
        fun toProductDetailDefault(): NavDirections =
            ActionOnlyNavDirections(2131362109)

        /**
         * Accepts 28 values and passes them by position into the holder in the same order. Only
         * productId has no default, and it may be null. loadProductRecommendations defaults to
         * true and the other Booleans default to false. imagePlacement is the only non-null
         * String, so it always reaches the Bundle as a real string. The order of isFromSearch,
         * parentCategoryName, searchText and keyword differs from toProductDetail, so positional
         * calls cannot be moved unchanged between the two functions.
         */
        fun toProductDetailDark(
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
            styleId: String? = null
        ): NavDirections =
            ActionProductListDestToProductDetailDarkDest(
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
         * Same shape as toProductDetailDark but with 26 values: it has no imagePlacement or
         * imagesId. keyword and searchText come before isFromSearch and parentCategoryName here,
         * and that order matches the holder's constructor. Named arguments avoid mixing up the
         * many adjacent String? parameters.
         */
        fun toProductDetail(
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
            keyword: String? = null,
            searchText: String? = null,
            isFromSearch: Boolean = false,
            parentCategoryName: String? = null,
            fromEmptyBag: Boolean = false,
            screenAppAnalytics: String? = null,
            productIdForFavorites: String? = null,
            comesFromPLP: Boolean = false,
            comesFromColorSwatches: Boolean = false,
            showModelToggleSlider: Boolean = false,
            comesFromScreen: String? = null,
            navType: String? = null,
            styleId: String? = null
        ): NavDirections =
            ActionProductListDestToProductDetailDest(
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
                keyword,
                searchText,
                isFromSearch,
                parentCategoryName,
                fromEmptyBag,
                screenAppAnalytics,
                productIdForFavorites,
                comesFromPLP,
                comesFromColorSwatches,
                showModelToggleSlider,
                comesFromScreen,
                navType,
                styleId
            )

        /**
         * Both values are required here, so the defaults declared on the holder's constructor
         * never take effect through this function.
         */
        fun toSearchDark(
            fromProductList: Boolean,
            searchSource: String
        ): NavDirections =
            ActionProductListDestToSearchDarkDest(
                fromProductList,
                searchSource
            )
    }

    /**
     * Holds one request for the dark product-detail action. Its fields are immutable, so equals,
     * hashCode and the Bundle stay stable for the object's lifetime. The declaration order of the
     * fields is the order the factory passes them in, and reordering either side silently swaps
     * same-typed values.
     */
    private class ActionProductListDestToProductDetailDarkDest(
        private val productId: String?,
        private val productSource: String?,
        private val brand: String?,
        private val loadProductRecommendations: Boolean,
        private val recommendationPositionInCarousel: String?,
        private val recommendationSchemeId: String?,
        private val categoryName: String?,
        private val subcategoryName: String?,
        private val subcategoryId: String?,
        private val allSizePlacement: String?,
        private val isFavorite: Boolean,
        private val name: String?,
        private val imageUrl: String?,
        private val isFromSearch: Boolean,
        private val parentCategoryName: String?,
        private val searchText: String?,
        private val keyword: String?,
        private val fromEmptyBag: Boolean,
        private val screenAppAnalytics: String?,
        private val productIdForFavorites: String?,
        private val comesFromPLP: Boolean,
        private val comesFromColorSwatches: Boolean,
        private val showModelToggleSlider: Boolean,
        private val imagePlacement: String,
        private val comesFromScreen: String?,
        private val imagesId: String?,
        private val navType: String?,
        private val styleId: String?
    ) : NavDirections {
        /**
         * Read from the generated R.id field on each access, so the id always matches the app's
         * navigation resources.
         */
        override val actionId: Int get() = R.id.action_productListDest_to_productDetailDarkDest

        /**
         * Builds a new Bundle on each read, so a caller that edits the returned Bundle does not
         * change later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Every key is spelled exactly like its property. The receiving screen must read the
            // same key strings, and renaming one side alone makes that value arrive missing.
            result.putString("productId", this.productId)
            // Null Strings are still stored, so the key is present with a null value rather than
            // absent.
            result.putString("productSource", this.productSource)
            result.putString("brand", this.brand)
            // Booleans are written with putBoolean and must be read back as booleans. Reading them
            // as strings yields nothing useful.
            result.putBoolean("loadProductRecommendations", this.loadProductRecommendations)
            result.putString(
                "recommendationPositionInCarousel",
                this.recommendationPositionInCarousel
            )
            result.putString("recommendationSchemeId", this.recommendationSchemeId)
            result.putString("categoryName", this.categoryName)
            result.putString("subcategoryName", this.subcategoryName)
            result.putString("subcategoryId", this.subcategoryId)
            result.putString("allSizePlacement", this.allSizePlacement)
            result.putBoolean("isFavorite", this.isFavorite)
            result.putString("name", this.name)
            result.putString("imageUrl", this.imageUrl)
            result.putBoolean("isFromSearch", this.isFromSearch)
            result.putString("parentCategoryName", this.parentCategoryName)
            result.putString("searchText", this.searchText)
            result.putString("keyword", this.keyword)
            result.putBoolean("fromEmptyBag", this.fromEmptyBag)
            result.putString("screenAppAnalytics", this.screenAppAnalytics)
            result.putString("productIdForFavorites", this.productIdForFavorites)
            result.putBoolean("comesFromPLP", this.comesFromPLP)
            result.putBoolean("comesFromColorSwatches", this.comesFromColorSwatches)
            result.putBoolean("showModelToggleSlider", this.showModelToggleSlider)
            // Never null, because the field's type is String; when the caller gives nothing, the
            // factory's default is what gets stored.
            result.putString("imagePlacement", this.imagePlacement)
            result.putString("comesFromScreen", this.comesFromScreen)
            result.putString("imagesId", this.imagesId)
            result.putString("navType", this.navType)
            result.putString("styleId", this.styleId)
            return result
        }

        /**
         * Compares every field. Two null Strings count as equal, while null against any non-null
         * value counts as unequal, so two requests differing only in, for example, styleId are not
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            // The identity check skips the 28 field comparisons when the same object is compared
            // with itself.
            if (this === other) return true
            // Also rejects the plain product-detail holder, even when every shared field matches,
            // because that holder is a different class.
            if (other !is ActionProductListDestToProductDetailDarkDest) return false
            if (productId != other.productId) return false
            if (productSource != other.productSource) return false
            if (brand != other.brand) return false
            if (loadProductRecommendations != other.loadProductRecommendations) return false
            if (recommendationPositionInCarousel != other.recommendationPositionInCarousel) return false
            if (recommendationSchemeId != other.recommendationSchemeId) return false
            if (categoryName != other.categoryName) return false
            if (subcategoryName != other.subcategoryName) return false
            if (subcategoryId != other.subcategoryId) return false
            if (allSizePlacement != other.allSizePlacement) return false
            if (isFavorite != other.isFavorite) return false
            if (name != other.name) return false
            if (imageUrl != other.imageUrl) return false
            if (isFromSearch != other.isFromSearch) return false
            if (parentCategoryName != other.parentCategoryName) return false
            if (searchText != other.searchText) return false
            if (keyword != other.keyword) return false
            if (fromEmptyBag != other.fromEmptyBag) return false
            if (screenAppAnalytics != other.screenAppAnalytics) return false
            if (productIdForFavorites != other.productIdForFavorites) return false
            if (comesFromPLP != other.comesFromPLP) return false
            if (comesFromColorSwatches != other.comesFromColorSwatches) return false
            if (showModelToggleSlider != other.showModelToggleSlider) return false
            if (imagePlacement != other.imagePlacement) return false
            if (comesFromScreen != other.comesFromScreen) return false
            if (imagesId != other.imagesId) return false
            if (navType != other.navType) return false
            if (styleId != other.styleId) return false
            return true
        }

        /**
         * Folds every field that equals compares, in declaration order, so objects that are equal
         * always hash the same.
         */
        override fun hashCode(): Int {
            // A null productId starts the hash at 0, and each later null field also adds 0 before
            // the multiply by 31.
            var result = productId?.hashCode() ?: 0
            result = 31 * result + (productSource?.hashCode() ?: 0)
            result = 31 * result + (brand?.hashCode() ?: 0)
            // A Boolean hashes on the JVM to 1231 for true and 1237 for false. Starting from 0
            // with loadProductRecommendations true and the fields after productId null, the step
            // gives 31*0 + 0 = 0 for productSource, the same for brand, then 0 + 1231 = 1231.
            result = 31 * result + loadProductRecommendations.hashCode()
            result = 31 * result + (recommendationPositionInCarousel?.hashCode() ?: 0)
            result = 31 * result + (recommendationSchemeId?.hashCode() ?: 0)
            result = 31 * result + (categoryName?.hashCode() ?: 0)
            result = 31 * result + (subcategoryName?.hashCode() ?: 0)
            result = 31 * result + (subcategoryId?.hashCode() ?: 0)
            result = 31 * result + (allSizePlacement?.hashCode() ?: 0)
            result = 31 * result + isFavorite.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + isFromSearch.hashCode()
            result = 31 * result + (parentCategoryName?.hashCode() ?: 0)
            result = 31 * result + (searchText?.hashCode() ?: 0)
            result = 31 * result + (keyword?.hashCode() ?: 0)
            result = 31 * result + fromEmptyBag.hashCode()
            result = 31 * result + (screenAppAnalytics?.hashCode() ?: 0)
            result = 31 * result + (productIdForFavorites?.hashCode() ?: 0)
            result = 31 * result + comesFromPLP.hashCode()
            result = 31 * result + comesFromColorSwatches.hashCode()
            result = 31 * result + showModelToggleSlider.hashCode()
            // imagePlacement needs no null fallback because its type is non-null.
            result = 31 * result + imagePlacement.hashCode()
            result = 31 * result + (comesFromScreen?.hashCode() ?: 0)
            result = 31 * result + (imagesId?.hashCode() ?: 0)
            result = 31 * result + (navType?.hashCode() ?: 0)
            result = 31 * result + (styleId?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists each field as name=value in declaration order, and nulls print as the text null.
         * It is meant for logs and debugging, not for passing data.
         */
        override fun toString(): String =
            "ActionProductListDestToProductDetailDarkDest(productId=" + this.productId + ", productSource=" + this.productSource + ", brand=" + this.brand + ", loadProductRecommendations=" + this.loadProductRecommendations + ", recommendationPositionInCarousel=" + this.recommendationPositionInCarousel + ", recommendationSchemeId=" + this.recommendationSchemeId + ", categoryName=" + this.categoryName + ", subcategoryName=" + this.subcategoryName + ", subcategoryId=" + this.subcategoryId + ", allSizePlacement=" + this.allSizePlacement + ", isFavorite=" + this.isFavorite + ", name=" + this.name + ", imageUrl=" + this.imageUrl + ", isFromSearch=" + this.isFromSearch + ", parentCategoryName=" + this.parentCategoryName + ", searchText=" + this.searchText + ", keyword=" + this.keyword + ", fromEmptyBag=" + this.fromEmptyBag + ", screenAppAnalytics=" + this.screenAppAnalytics + ", productIdForFavorites=" + this.productIdForFavorites + ", comesFromPLP=" + this.comesFromPLP + ", comesFromColorSwatches=" + this.comesFromColorSwatches + ", showModelToggleSlider=" + this.showModelToggleSlider + ", imagePlacement=" + this.imagePlacement + ", comesFromScreen=" + this.comesFromScreen + ", imagesId=" + this.imagesId + ", navType=" + this.navType + ", styleId=" + this.styleId + ')'
    }

    /**
     * Holds one request for the standard product-detail action. It matches the dark holder except
     * that it has no imagePlacement or imagesId, and it keeps keyword and searchText before
     * isFromSearch and parentCategoryName in its fields, Bundle, equals and hash.
     */
    private class ActionProductListDestToProductDetailDest(
        private val productId: String?,
        private val productSource: String?,
        private val brand: String?,
        private val loadProductRecommendations: Boolean,
        private val recommendationPositionInCarousel: String?,
        private val recommendationSchemeId: String?,
        private val categoryName: String?,
        private val subcategoryName: String?,
        private val subcategoryId: String?,
        private val allSizePlacement: String?,
        private val isFavorite: Boolean,
        private val name: String?,
        private val imageUrl: String?,
        private val keyword: String?,
        private val searchText: String?,
        private val isFromSearch: Boolean,
        private val parentCategoryName: String?,
        private val fromEmptyBag: Boolean,
        private val screenAppAnalytics: String?,
        private val productIdForFavorites: String?,
        private val comesFromPLP: Boolean,
        private val comesFromColorSwatches: Boolean,
        private val showModelToggleSlider: Boolean,
        private val comesFromScreen: String?,
        private val navType: String?,
        private val styleId: String?
    ) : NavDirections {
        /**
         * Uses a different R.id action from the dark holder, so the dark and standard requests
         * lead to different destinations.
         */
        override val actionId: Int get() = R.id.action_productListDest_to_productDetailDest

        /**
         * Writes 26 entries into a new Bundle on each read. The keys imagePlacement and imagesId
         * are never present, so a destination that reads them gets nothing from this action.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("productId", this.productId)
            result.putString("productSource", this.productSource)
            result.putString("brand", this.brand)
            result.putBoolean("loadProductRecommendations", this.loadProductRecommendations)
            result.putString(
                "recommendationPositionInCarousel",
                this.recommendationPositionInCarousel
            )
            result.putString("recommendationSchemeId", this.recommendationSchemeId)
            result.putString("categoryName", this.categoryName)
            result.putString("subcategoryName", this.subcategoryName)
            result.putString("subcategoryId", this.subcategoryId)
            result.putString("allSizePlacement", this.allSizePlacement)
            result.putBoolean("isFavorite", this.isFavorite)
            result.putString("name", this.name)
            result.putString("imageUrl", this.imageUrl)
            // keyword is written before searchText here, the reverse of the dark holder. The order
            // of putString calls does not matter for lookup by key, but it mirrors the field
            // order.
            result.putString("keyword", this.keyword)
            result.putString("searchText", this.searchText)
            result.putBoolean("isFromSearch", this.isFromSearch)
            result.putString("parentCategoryName", this.parentCategoryName)
            result.putBoolean("fromEmptyBag", this.fromEmptyBag)
            result.putString("screenAppAnalytics", this.screenAppAnalytics)
            result.putString("productIdForFavorites", this.productIdForFavorites)
            result.putBoolean("comesFromPLP", this.comesFromPLP)
            result.putBoolean("comesFromColorSwatches", this.comesFromColorSwatches)
            result.putBoolean("showModelToggleSlider", this.showModelToggleSlider)
            result.putString("comesFromScreen", this.comesFromScreen)
            result.putString("navType", this.navType)
            result.putString("styleId", this.styleId)
            return result
        }

        /**
         * Follows the same field-by-field rule as the dark holder's equals, and that rule is what
         * keeps it consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A dark holder with identical shared fields still fails this check, so the two
            // actions are never equal to each other.
            if (other !is ActionProductListDestToProductDetailDest) return false
            if (productId != other.productId) return false
            if (productSource != other.productSource) return false
            if (brand != other.brand) return false
            if (loadProductRecommendations != other.loadProductRecommendations) return false
            if (recommendationPositionInCarousel != other.recommendationPositionInCarousel) return false
            if (recommendationSchemeId != other.recommendationSchemeId) return false
            if (categoryName != other.categoryName) return false
            if (subcategoryName != other.subcategoryName) return false
            if (subcategoryId != other.subcategoryId) return false
            if (allSizePlacement != other.allSizePlacement) return false
            if (isFavorite != other.isFavorite) return false
            if (name != other.name) return false
            if (imageUrl != other.imageUrl) return false
            if (keyword != other.keyword) return false
            if (searchText != other.searchText) return false
            if (isFromSearch != other.isFromSearch) return false
            if (parentCategoryName != other.parentCategoryName) return false
            if (fromEmptyBag != other.fromEmptyBag) return false
            if (screenAppAnalytics != other.screenAppAnalytics) return false
            if (productIdForFavorites != other.productIdForFavorites) return false
            if (comesFromPLP != other.comesFromPLP) return false
            if (comesFromColorSwatches != other.comesFromColorSwatches) return false
            if (showModelToggleSlider != other.showModelToggleSlider) return false
            if (comesFromScreen != other.comesFromScreen) return false
            if (navType != other.navType) return false
            if (styleId != other.styleId) return false
            return true
        }

        /**
         * Uses the same 31-multiplier fold as the dark holder over the fields in this class's
         * order. Changing the order changes the numbers but keeps equal objects hashing equally.
         */
        override fun hashCode(): Int {
            var result = productId?.hashCode() ?: 0
            result = 31 * result + (productSource?.hashCode() ?: 0)
            result = 31 * result + (brand?.hashCode() ?: 0)
            result = 31 * result + loadProductRecommendations.hashCode()
            result = 31 * result + (recommendationPositionInCarousel?.hashCode() ?: 0)
            result = 31 * result + (recommendationSchemeId?.hashCode() ?: 0)
            result = 31 * result + (categoryName?.hashCode() ?: 0)
            result = 31 * result + (subcategoryName?.hashCode() ?: 0)
            result = 31 * result + (subcategoryId?.hashCode() ?: 0)
            result = 31 * result + (allSizePlacement?.hashCode() ?: 0)
            result = 31 * result + isFavorite.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            // Here keyword is folded before searchText. Swapping the two values between otherwise
            // identical requests makes them unequal and, in general, hashes them differently.
            result = 31 * result + (keyword?.hashCode() ?: 0)
            result = 31 * result + (searchText?.hashCode() ?: 0)
            result = 31 * result + isFromSearch.hashCode()
            result = 31 * result + (parentCategoryName?.hashCode() ?: 0)
            result = 31 * result + fromEmptyBag.hashCode()
            result = 31 * result + (screenAppAnalytics?.hashCode() ?: 0)
            result = 31 * result + (productIdForFavorites?.hashCode() ?: 0)
            result = 31 * result + comesFromPLP.hashCode()
            result = 31 * result + comesFromColorSwatches.hashCode()
            result = 31 * result + showModelToggleSlider.hashCode()
            result = 31 * result + (comesFromScreen?.hashCode() ?: 0)
            result = 31 * result + (navType?.hashCode() ?: 0)
            result = 31 * result + (styleId?.hashCode() ?: 0)
            return result
        }

        /**
         * Built the same way as the dark holder's toString, without imagePlacement or imagesId.
         */
        override fun toString(): String =
            "ActionProductListDestToProductDetailDest(productId=" + this.productId + ", productSource=" + this.productSource + ", brand=" + this.brand + ", loadProductRecommendations=" + this.loadProductRecommendations + ", recommendationPositionInCarousel=" + this.recommendationPositionInCarousel + ", recommendationSchemeId=" + this.recommendationSchemeId + ", categoryName=" + this.categoryName + ", subcategoryName=" + this.subcategoryName + ", subcategoryId=" + this.subcategoryId + ", allSizePlacement=" + this.allSizePlacement + ", isFavorite=" + this.isFavorite + ", name=" + this.name + ", imageUrl=" + this.imageUrl + ", keyword=" + this.keyword + ", searchText=" + this.searchText + ", isFromSearch=" + this.isFromSearch + ", parentCategoryName=" + this.parentCategoryName + ", fromEmptyBag=" + this.fromEmptyBag + ", screenAppAnalytics=" + this.screenAppAnalytics + ", productIdForFavorites=" + this.productIdForFavorites + ", comesFromPLP=" + this.comesFromPLP + ", comesFromColorSwatches=" + this.comesFromColorSwatches + ", showModelToggleSlider=" + this.showModelToggleSlider + ", comesFromScreen=" + this.comesFromScreen + ", navType=" + this.navType + ", styleId=" + this.styleId + ')'
    }

    /**
     * Holds the two search arguments. The constructor defaults are false and a constant String,
     * but toSearchDark always supplies both values explicitly.
     */
    private class ActionProductListDestToSearchDarkDest(
        private val fromProductList: Boolean = false,
        private val searchSource: String = ""
    ) : NavDirections {
        /**
         * The action id comes from R.id, and the destination receives exactly two arguments.
         */
        override val actionId: Int get() = R.id.action_productListDest_to_searchDarkDest

        /**
         * Both entries are always present: fromProductList as a boolean and searchSource as a
         * non-null String.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("fromProductList", this.fromProductList)
            result.putString("searchSource", this.searchSource)
            return result
        }

        /**
         * Two search requests are equal only when both the flag and the source text match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProductListDestToSearchDarkDest) return false
            if (fromProductList != other.fromProductList) return false
            if (searchSource != other.searchSource) return false
            return true
        }

        /**
         * Folds the two fields in one step. For example, with fromProductList true (1231) and
         * searchSource "a" (97), the hash is 31*1231 + 97 = 38161 + 97 = 38258.
         */
        override fun hashCode(): Int = 31 * fromProductList.hashCode() + searchSource.hashCode()

        /**
         * Prints both fields in constructor order and is used for logging only.
         */
        override fun toString(): String =
            "ActionProductListDestToSearchDarkDest(fromProductList=" + this.fromProductList + ", searchSource=" + this.searchSource + ')'
    }
}
