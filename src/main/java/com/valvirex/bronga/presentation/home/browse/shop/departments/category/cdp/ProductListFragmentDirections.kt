/*
 * Builds the navigation requests that leave the product list destination: article, automatic
 * checkout, favorites, promo bottom sheet, two product detail variants, search and store selector.
 * Requests that depend on an origin type, and video requests, are handed to ComingFromActions.
 * Each companion factory takes arguments, mostly with defaults, and wraps them in a private data
 * class. That class pairs one fixed action id with a Bundle whose string keys the receiving
 * destination reads. No state is shared between calls; every call returns a new object that the
 * caller passes to the navigation controller.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import app.styleables.ComingFromActions

/**
 * Acts only as a holder for the companion factory and the private direction classes; no instance
 * members are declared.
 */
class ProductListFragmentDirections {
    companion object Factory {
        /**
         * ActionOnlyNavDirections carries just the id and an empty argument Bundle, so the article
         * destination receives no arguments from this path.
         */
        fun getSimpleAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_product_list_dest_to_article_dest)
        }

        /**
         * Returns whatever ComingFromActions builds for the given origin type, so the action id
         * and arguments are decided there and not in this file.
         */
        fun getActionForComingFrom(comingFromType: CardApplyDataHelperImpl.ComingFromType): NavDirections {
            return ComingFromActions.getActionForComingFrom(comingFromType)
        }

        /**
         * Every parameter defaults to an empty string, not null, so the delegate always receives
         * four non-null strings in the order url, title, screen, videoName.
         */
        fun getVideoAction(
            url: String = "",
            title: String = "",
            screen: String = "",
            videoName: String = ""
        ): NavDirections {
            return ComingFromActions.getVideoAction(url, title, screen, videoName)
        }

        /**
         * Like getSimpleAction, this sends no arguments, only the action id for the checkout
         * destination.
         */
        fun getDefaultAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_product_list_dest_to_automatic_on_bag_checkout_dest)
        }
        /**
         * With no arguments, this produces comesFromPLP=false and comesFromScreen=null, and both
         * keys are still written into the Bundle.
         */
        fun getMyFavoritesAction(comesFromPLP:Boolean=false,comesFromScreen: String?=null):NavDirections = MyFavoritesAction(comesFromPLP,comesFromScreen)

        /**
         * Takes 28 parameters, and only productId has no default. Callers may pass null for it,
         * and the null is forwarded unchanged. The order differs from getProductDetailAction
         * (isFromSearch, parentCategoryName, searchText, keyword here, against keyword,
         * searchText, isFromSearch, parentCategoryName there). searchText and keyword are adjacent
         * String? parameters in both, so a positional call copied between the two factories
         * compiles silently with the values swapped; named arguments avoid this.
         */
        fun getProductDetailDarkAction(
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
            imagePlacement: String= "",
            comesFromScreen: String? = null,
            imagesId : String? = null,
            navType : String? = null,
            styleId : String? = null,
        ): NavDirections = ProductDetailDarkAction(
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
            styleId
        )


        /**
         * Takes 26 parameters. It has no imagePlacement or imagesId, so the normal product detail
         * Bundle never carries those keys. The remaining values are forwarded positionally in
         * exactly the constructor order of ProductDetailAction.
         */
        fun getProductDetailAction(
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
        ): NavDirections = ProductDetailAction(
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
         * productDescription has no default here, so the "" default on the class constructor is
         * never used through this factory; a null passed in is stored as null.
         */
        fun getPromoProminenceAction(productDescription: String?): NavDirections =
            PromoProminenceBottomSheetAction(productDescription)

        /**
         * Both arguments are required, so the defaults declared on SearchAction are not reached
         * from this path.
         */
        fun getSearchAction(fromProductList: Boolean, searchSource: String): NavDirections =
            SearchAction(fromProductList, searchSource)

        /**
         * With all defaults, this yields storeId 0, null strings and array, and both flags false;
         * each of these is still written into the Bundle.
         */
        fun getStoreSelectorAction(
            brandOverride: String? = null,
            storeId: Int = 0,
            skuId: String? = null,
            productItems: Array<MyBagUIModel.MyBagUIProductItem>? = null,
            fromMyBag: Boolean = false,
            fromPDP: Boolean = false
        ): NavDirections = StoreSelectorAction(brandOverride, storeId, skuId, productItems, fromMyBag, fromPDP)
    }

    /**
     * Being a data class without overrides, equals, hashCode and copy are generated from the two
     * constructor properties.
     */
    private data class MyFavoritesAction(private val comesFromPLP: Boolean = false, private val comesFromScreen: String? = null) :
        NavDirections {
        override val actionId = R.id.action_product_list_dest_to_my_favorites_dest

        /**
         * The getter builds a new Bundle on every read, so changes a caller makes to one returned
         * Bundle never show up in a later read.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("comesFromPLP", comesFromPLP)
                // putString with a null value still creates the key, so the receiver finds
                // comesFromScreen present but mapped to null.
                putString("comesFromScreen", comesFromScreen)
            }

        /**
         * Names the action after its source and target destinations instead of the class name, so
         * log lines identify the navigation edge.
         */
        override fun toString(): String =
            "ActionProductListDestToMyFavoritesDest(comesFromPLP=$comesFromPLP, comesFromScreen=$comesFromScreen)"
    }

    /**
     * The constructor default is an empty string, but the property type is nullable, so null is
     * also accepted and stored as given.
     */
    private data class PromoProminenceBottomSheetAction(private val productDescription: String? = "") :
        NavDirections {
        override val actionId =
            R.id.action_product_list_dest_to_promo_prominence_bottom_sheet_dest

        /**
         * Writes a single key; when productDescription is null, the key exists with a null value.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("productDescription", productDescription) }

        override fun toString(): String =
            "ActionProductListDestToPromoProminenceBottomSheetDest(productDescription=$productDescription)"
    }

    /**
     * Property order must match the positional argument list in getProductDetailDarkAction.
     * Reordering either one without the other would shift values into the wrong fields, and for
     * same-typed neighbours this would not fail to compile.
     */
    private data class ProductDetailDarkAction(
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
    ) :
        NavDirections {
        /**
         * Unlike the other classes, the Int type is written out, but the value is still one fixed
         * id from the generated R class.
         */
        override val actionId: Int =
            R.id.action_product_list_dest_to_product_detail_dark_dest

        /**
         * Writes all 28 properties under keys identical to their property names. Nullable strings
         * go in as null values rather than being skipped, so the key set is the same on every
         * call.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("productId", productId)
                putString("productSource", productSource)
                putString("brand", brand)
                putBoolean("loadProductRecommendations", loadProductRecommendations)
                putString("recommendationPositionInCarousel", recommendationPositionInCarousel)
                putString("recommendationSchemeId", recommendationSchemeId)
                putString("categoryName", categoryName)
                putString("subcategoryName", subcategoryName)
                putString("subcategoryId", subcategoryId)
                putString("allSizePlacement", allSizePlacement)
                putBoolean("isFavorite", isFavorite)
                putString("name", name)
                putString("imageUrl", imageUrl)
                putBoolean("isFromSearch", isFromSearch)
                putString("parentCategoryName", parentCategoryName)
                putString("searchText", searchText)
                putString("keyword", keyword)
                putBoolean("fromEmptyBag", fromEmptyBag)
                putString("screenAppAnalytics", screenAppAnalytics)
                putString("productIdForFavorites", productIdForFavorites)
                putBoolean("comesFromPLP", comesFromPLP)
                putBoolean("comesFromColorSwatches", comesFromColorSwatches)
                putBoolean("showModelToggleSlider", showModelToggleSlider)
                // imagePlacement is non-null, so this key always holds a string, "" when the
                // factory default is used.
                putString("imagePlacement", imagePlacement)
                putString("comesFromScreen", comesFromScreen)
                putString("imagesId", imagesId)
                putString("navType", navType)
                putString("styleId", styleId)
            }

        /**
         * Combines fields in declaration order with the usual 31 multiplier. A null string adds 0,
         * and a Boolean adds 1231 for true or 1237 for false. Example: productId null gives 0,
         * then productSource null keeps 31*0+0 = 0, and a false loadProductRecommendations at the
         * fourth step makes it 31*0+1237 = 1237 if brand is also null. It covers the same 28
         * properties the generated equals compares, so equal instances hash equally.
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
            result = 31 * result + imagePlacement.hashCode()
            // The last four lines follow the same rule as the lines above: a null adds 0 before
            // the next multiply by 31.
            result = 31 * result + (comesFromScreen?.hashCode()?:0)
            result = 31 * result + (imagesId?.hashCode()?:0)
            result = 31 * result + (navType?.hashCode()?:0)
            result = 31 * result + (styleId?.hashCode()?:0)
            return result
        }

        /**
         * Lists every property in declaration order; null values print as the text null.
         */
        override fun toString(): String =
            "ActionProductListDestToProductDetailDarkDest(productId=$productId, productSource=$productSource, " +
                "brand=$brand, loadProductRecommendations=$loadProductRecommendations, " +
                "recommendationPositionInCarousel=$recommendationPositionInCarousel, " +
                "recommendationSchemeId=$recommendationSchemeId, categoryName=$categoryName, " +
                "subcategoryName=$subcategoryName, subcategoryId=$subcategoryId, " +
                "allSizePlacement=$allSizePlacement, isFavorite=$isFavorite, name=$name, imageUrl=$imageUrl, " +
                "isFromSearch=$isFromSearch, parentCategoryName=$parentCategoryName, searchText=$searchText, " +
                "keyword=$keyword, fromEmptyBag=$fromEmptyBag, screenAppAnalytics=$screenAppAnalytics, " +
                "productIdForFavorites=$productIdForFavorites, comesFromPLP=$comesFromPLP, " +
                "comesFromColorSwatches=$comesFromColorSwatches, showModelToggleSlider=$showModelToggleSlider, " +
                "imagePlacement=$imagePlacement, comesFromScreen=$comesFromScreen, imagesId=$imagesId, " +
                "navType=$navType, styleId=$styleId)"
    }

    /**
     * Mirrors ProductDetailDarkAction without imagePlacement and imagesId and with its own order
     * for keyword, searchText, isFromSearch and parentCategoryName. Its property order must stay
     * aligned with the positional call in getProductDetailAction.
     */
    private data class ProductDetailAction(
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
    ) :
        NavDirections {

        /**
         * Targets a different destination id from the dark variant, so the two classes lead to
         * separate screens even when their shared values are equal.
         */
        override val actionId = R.id.action_product_list_dest_to_product_detail_dest

        /**
         * Uses the same key names as the dark variant for every shared property, so a receiver
         * reading either Bundle finds, for example, productId and styleId under the same keys.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("productId", productId)
                putString("productSource", productSource)
                putString("brand", brand)
                putBoolean("loadProductRecommendations", loadProductRecommendations)
                putString("recommendationPositionInCarousel", recommendationPositionInCarousel)
                putString("recommendationSchemeId", recommendationSchemeId)
                putString("categoryName", categoryName)
                putString("subcategoryName", subcategoryName)
                putString("subcategoryId", subcategoryId)
                putString("allSizePlacement", allSizePlacement)
                putBoolean("isFavorite", isFavorite)
                putString("name", name)
                putString("imageUrl", imageUrl)
                putString("keyword", keyword)
                putString("searchText", searchText)
                putBoolean("isFromSearch", isFromSearch)
                putString("parentCategoryName", parentCategoryName)
                putBoolean("fromEmptyBag", fromEmptyBag)
                putString("screenAppAnalytics", screenAppAnalytics)
                putString("productIdForFavorites", productIdForFavorites)
                putBoolean("comesFromPLP", comesFromPLP)
                putBoolean("comesFromColorSwatches", comesFromColorSwatches)
                putBoolean("showModelToggleSlider", showModelToggleSlider)
                putString("comesFromScreen", comesFromScreen)
                putString("navType", navType)
                putString("styleId", styleId)
            }

        /**
         * Same scheme as the dark variant over 26 fields in this class's order. Because keyword
         * and searchText come before isFromSearch here, identical values give a different hash
         * than in the dark class, which does not matter since the two classes never compare equal.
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
            result = 31 * result + (comesFromScreen?.hashCode()?:0)
            result = 31 * result + (navType?.hashCode()?:0)
            result = 31 * result + (styleId?.hashCode()?:0)
            return result
        }

        /**
         * The field order in the text follows this class's declaration, not the dark variant's.
         */
        override fun toString(): String =
            "ActionProductListDestToProductDetailDest(productId=$productId, productSource=$productSource, " +
                "brand=$brand, loadProductRecommendations=$loadProductRecommendations, " +
                "recommendationPositionInCarousel=$recommendationPositionInCarousel, " +
                "recommendationSchemeId=$recommendationSchemeId, categoryName=$categoryName, " +
                "subcategoryName=$subcategoryName, subcategoryId=$subcategoryId, " +
                "allSizePlacement=$allSizePlacement, isFavorite=$isFavorite, name=$name, imageUrl=$imageUrl, " +
                "keyword=$keyword, searchText=$searchText, isFromSearch=$isFromSearch, " +
                "parentCategoryName=$parentCategoryName, fromEmptyBag=$fromEmptyBag, " +
                "screenAppAnalytics=$screenAppAnalytics, productIdForFavorites=$productIdForFavorites, " +
                "comesFromPLP=$comesFromPLP, comesFromColorSwatches=$comesFromColorSwatches, " +
                "showModelToggleSlider=$showModelToggleSlider, comesFromScreen=$comesFromScreen, " +
                "navType=$navType, styleId=$styleId)"
    }

    /**
     * No hashCode override here; the data class generates equals and hashCode from the two
     * properties.
     */
    private data class SearchAction(
        private val fromProductList: Boolean = false,
        private val searchSource: String = ""
    ) : NavDirections {

        override val actionId = R.id.action_product_list_dest_to_search_dest

        /**
         * searchSource is non-null, so the key always holds a string, and the Boolean is always
         * written.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("fromProductList", fromProductList)
                putString("searchSource", searchSource)
            }

        /**
         * Prints both values; an empty searchSource shows as nothing after the equals sign.
         */
        override fun toString(): String =
            "ActionProductListDestToSearchDest(fromProductList=$fromProductList, searchSource=$searchSource)"
    }

    /**
     * The only class here holding an array and an Int. Because of the array, hashCode and toString
     * are written by hand with content-based helpers.
     */
    private data class StoreSelectorAction(
        private val brandOverride: String? = null,
        private val storeId: Int = 0,
        private val skuId: String? = null,
        private val productItems: Array<MyBagUIModel.MyBagUIProductItem>? = null,
        private val fromMyBag: Boolean = false,
        private val fromPDP: Boolean = false
    ) :
        NavDirections {

        /**
         * Targets the store selector; the fromMyBag and fromPDP flags travel in the Bundle, not in
         * the action id.
         */
        override val actionId = R.id.action_product_list_dest_to_store_selector_dest

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("brandOverride", brandOverride)
                // putInt always stores a number, so with the default the receiver reads 0 rather
                // than a missing key.
                putInt("storeId", storeId)
                putString("skuId", skuId)
                // The cast hands the typed array to putParcelableArray as Array<Parcelable>?.
                // Because the cast is to a nullable type, a null productItems passes through and
                // is stored as a null value under the key.
                putParcelableArray("productItems", productItems as Array<Parcelable>?)
                putBoolean("fromMyBag", fromMyBag)
                putBoolean("fromPDP", fromPDP)
            }

        /**
         * Example with every default: the first four steps stay 0 because null and storeId 0 add
         * 0. A false fromMyBag then gives 31*0+1237 = 1237, and a false fromPDP gives 31*1237+1237
         * = 39584.
         */
        override fun hashCode(): Int {
            var result = brandOverride?.hashCode() ?: 0
            result = 31 * result + storeId.hashCode()
            result = 31 * result + (skuId?.hashCode() ?: 0)
            // contentHashCode hashes the elements rather than the array identity, so two arrays
            // holding equal items in the same order add the same amount; a null array adds 0.
            result = 31 * result + (productItems?.contentHashCode() ?: 0)
            result = 31 * result + fromMyBag.hashCode()
            result = 31 * result + fromPDP.hashCode()
            return result
        }

        /**
         * contentToString lists the array elements instead of printing an array reference, and
         * prints null when productItems is null.
         */
        override fun toString(): String =
            "ActionProductListDestToStoreSelectorDest(brandOverride=$brandOverride, storeId=$storeId, " +
                "skuId=$skuId, productItems=${productItems.contentToString()}, fromMyBag=$fromMyBag, " +
                "fromPDP=$fromPDP)"
    }
}
