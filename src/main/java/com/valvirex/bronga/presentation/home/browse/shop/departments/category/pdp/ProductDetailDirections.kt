/*
 * Builds navigation directions for every move out of the product detail screen. Each companion
 * factory wraps its arguments in a private data class that implements NavDirections and pairs a
 * fixed action id with a Bundle. The navigation controller reads the actionId and the arguments
 * from that object. Every key the builders write is a string literal, so a destination must read
 * the same spelling to receive the value.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.InfoTabsModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import app.styleables.ComingFromActions

/**
 * The private constructor means no instance is ever made; callers use only the companion
 * factories, each returning the NavDirections interface rather than the concrete private type.
 */
class ProductDetailDirections private constructor() {

    /**
     * Default values live in the factories, so call sites can pass only what they know; the data
     * classes below then always receive a full set of values.
     */
    companion object {
        /**
         * Navigates from the product detail destination back to itself, for example to open
         * another product. A call such as actionProductDetail("123") yields a Bundle with 26
         * entries: productId "123", loadProductRecommendations true, the other five booleans false
         * and every other string key stored with a null value.
         */
        fun actionProductDetail(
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
        ): NavDirections = ActionProductDetailDestSelf(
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
         * Only shareLink may be null here; the other six strings are non-null, so the reviews
         * screen always receives real strings for them.
         */
        fun actionProductDetailDestToProductReviewsDest(
            productId: String,
            styleId: String,
            shareLink: String?,
            productTitle: String,
            productImageUrl: String,
            productName: String,
            pageNameApp: String
        ): NavDirections = ActionProductDetailDestToProductReviewsDest(
            productId,
            styleId,
            shareLink,
            productTitle,
            productImageUrl,
            productName,
            pageNameApp
        )

        /**
         * The infoTabs array is carried as a Parcelable array, so InfoTabsModel must be Parcelable
         * for this call to compile.
         */
        fun actionProductDetailDestToProductInfoDest(infoTabs: Array<InfoTabsModel>, mergeType: String): NavDirections =
            ActionProductDetailDestToProductInfoDest(infoTabs, mergeType)

        /**
         * With no arguments, sizeGuideId is an empty string rather than a missing key, and brand
         * is stored as null.
         */
        fun actionProductDetailDestToSizeGuideDest(sizeGuideId: String = "", brand: String? = null): NavDirections =
            ActionProductDetailDestToSizeGuideDest(sizeGuideId, brand)

        fun actionProductDetailDestToPromoProminenceBottomSheetDest(productDescription: String?): NavDirections =
            ActionProductDetailDestToPromoProminenceBottomSheetDest(productDescription)

        /**
         * Forwards to ComingFromActions.actionProductShare with the same four values; the
         * direction it returns is built there, not in this file.
         */
        fun actionProductShare(productTitle: String, productImageUrl: String, productId: String, styleId: String): NavDirections =
            ComingFromActions.actionProductShare(productTitle, productImageUrl, productId, styleId)

        /**
         * Returns a direction with no arguments that carries only this integer action id.
         */
        fun actionActionOnly(): NavDirections = ActionOnlyNavDirections(2131362101)

        /**
         * Every parameter defaults to an empty string, so all four keys are always present in the
         * Bundle even when a caller sets only the url.
         */
        fun actionProductDetailDestToWebViewDest(
            url: String = "",
            title: String = "",
            screen: String = "",
            videoName: String = ""
        ): NavDirections = ActionProductDetailDestToWebViewDest(url, title, screen, videoName)

        /**
         * A call such as actionProductDetailDestToStoreSelectorDest(fromPDP = true) produces
         * storeId 0, null brandOverride, skuId and productItems, fromMyBag false and fromPDP true.
         */
        fun actionProductDetailDestToStoreSelectorDest(
            brandOverride: String? = null,
            storeId: Int = 0,
            skuId: String? = null,
            productItems: Array<MyBagUIModel.MyBagUIProductItem>? = null,
            fromMyBag: Boolean = false,
            fromPDP: Boolean = false
        ): NavDirections = ActionProductDetailDestToStoreSelectorDest(brandOverride, storeId, skuId, productItems, fromMyBag, fromPDP)
    }

    /**
     * No constructor defaults exist here, so all 26 values must be passed in order; the companion
     * factory does this positionally, and adding a field means updating both lists and the Bundle
     * getter.
     */
    private data class ActionProductDetailDestSelf(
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
         * This action id ties the direction to the self action on the product detail destination
         * in the navigation graph resources.
         */
        override val actionId = R.id.action_productDetailDest_self
        /**
         * A new Bundle is built on every read of arguments, so changes made to one returned Bundle
         * never affect this object or later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("productId", this.productId)
                result.putString("productSource", this.productSource)
                result.putString("brand", this.brand)
                // Booleans are written with putBoolean, so each of the six flags is always present
                // with an explicit true or false, unlike the nullable strings.
                result.putBoolean("loadProductRecommendations", this.loadProductRecommendations)
                result.putString("recommendationPositionInCarousel", this.recommendationPositionInCarousel)
                result.putString("recommendationSchemeId", this.recommendationSchemeId)
                result.putString("categoryName", this.categoryName)
                result.putString("subcategoryName", this.subcategoryName)
                result.putString("subcategoryId", this.subcategoryId)
                result.putString("allSizePlacement", this.allSizePlacement)
                result.putBoolean("isFavorite", this.isFavorite)
                result.putString("name", this.name)
                result.putString("imageUrl", this.imageUrl)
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
    }

    /**
     * The constructor defaults only apply when this class is built directly; the companion factory
     * passes all seven values, so they are not used by it.
     */
    private data class ActionProductDetailDestToProductReviewsDest(
        private val productId: String = "",
        private val styleId: String = "",
        private val shareLink: String? = null,
        private val productTitle: String = "",
        private val productImageUrl: String = "",
        private val productName: String = "\"\"",
        private val pageNameApp: String = "\"\""
    ) : NavDirections {
        override val actionId = R.id.action_productDetailDest_to_productReviewsDest
        /**
         * Seven keys are written unconditionally, with shareLink stored as null when no link was
         * supplied.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("productId", this.productId)
                result.putString("styleId", this.styleId)
                result.putString("shareLink", this.shareLink)
                result.putString("productTitle", this.productTitle)
                result.putString("productImageUrl", this.productImageUrl)
                result.putString("productName", this.productName)
                result.putString("pageNameApp", this.pageNameApp)
                return result
            }
    }

    /**
     * The factory passes its nullable argument straight through, so productDescription can reach
     * the Bundle as null despite the empty-string default.
     */
    private data class ActionProductDetailDestToPromoProminenceBottomSheetDest(
        private val productDescription: String? = ""
    ) : NavDirections {
        override val actionId = R.id.action_productDetailDest_to_promoProminenceBottomSheetDest
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("productDescription", this.productDescription)
                return result
            }
    }

    /**
     * As a data class holding an Array, equals and hashCode compare productItems by reference, so
     * two directions with arrays of equal content are not equal.
     */
    private data class ActionProductDetailDestToStoreSelectorDest(
        private val brandOverride: String? = null,
        private val storeId: Int = 0,
        private val skuId: String? = null,
        private val productItems: Array<MyBagUIModel.MyBagUIProductItem>? = null,
        private val fromMyBag: Boolean = false,
        private val fromPDP: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_productDetailDest_to_storeSelectorDest
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("brandOverride", this.brandOverride)
                // storeId is a primitive Int, so a missing store is sent as 0 and never as null.
                result.putInt("storeId", this.storeId)
                result.putString("skuId", this.skuId)
                // putParcelableArray accepts null, so a call without productItems still writes the
                // key with a null value.
                result.putParcelableArray("productItems", this.productItems)
                result.putBoolean("fromMyBag", this.fromMyBag)
                result.putBoolean("fromPDP", this.fromPDP)
                return result
            }
    }

    /**
     * Carries the size guide identifier and optional brand to the size guide destination.
     */
    private data class ActionProductDetailDestToSizeGuideDest(
        private val sizeGuideId: String = "",
        private val brand: String? = null
    ) : NavDirections {
        override val actionId = R.id.action_productDetailDest_to_sizeGuideDest
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("sizeGuideId", this.sizeGuideId)
                result.putString("brand", this.brand)
                return result
            }
    }

    /**
     * Neither field has a default, so both must be supplied; the array is placed in the Bundle
     * as-is, the same instance this object holds.
     */
    private data class ActionProductDetailDestToProductInfoDest(
        private val infoTabs: Array<InfoTabsModel>,
        private val mergeType: String
    ) : NavDirections {
        override val actionId = R.id.action_productDetailDest_to_productInfoDest
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The array is typed as Parcelable here, so a destination reads it back as a
                // Parcelable array under the key infoTabs.
                result.putParcelableArray("infoTabs", this.infoTabs)
                result.putString("mergeType", this.mergeType)
                return result
            }
    }

    /**
     * Holds the four web view strings; none is nullable, so each key always maps to a string, at
     * least an empty one.
     */
    private data class ActionProductDetailDestToWebViewDest(
        private val url: String = "",
        private val title: String = "",
        private val screen: String = "",
        private val videoName: String = ""
    ) : NavDirections {
        /**
         * The resource name uses webviewDest in lower case, unlike the class name, and must match
         * the id declared in the navigation graph.
         */
        override val actionId = R.id.action_productDetailDest_to_webviewDest
        override val arguments: Bundle
            get() {
                // The four keys are written in constructor order; the order does not matter to
                // Bundle lookups, only the key spelling does.
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("title", this.title)
                result.putString("screen", this.screen)
                result.putString("videoName", this.videoName)
                return result
            }
    }
}
