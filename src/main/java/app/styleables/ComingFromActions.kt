/*
 * Builds NavDirections for global actions of the main navigation graph. Each public factory puts
 * its parameters into a Bundle, under keys named like the parameters, and wraps that Bundle with
 * one action id in the private Dest. The product list and product detail factories share listArgs
 * and detailArgs, then add the few keys that only their variant takes. Several factories only
 * forward to another one, so different calls can yield equal directions. Dest compares by action
 * id and by every key and value, so directions built twice from the same input are equal.
 */
package app.styleables

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl

/**
 * Navigation actions shared by several screens (featured, favorites, category menu, product list and
 * product detail). Each factory pairs a global action id of the main graph with its argument Bundle.
 */
object ComingFromActions {

    /**
     * Holds the action id and the Bundle built by a factory. Nothing outside this object can
     * create one, so every Dest comes from the factories below.
     */
    private class Dest(private val id: Int, private val args: Bundle) : NavDirections {
        override val actionId: Int get() = id
        /**
         * Returns a new Bundle copied from args on each read. A caller that adds or removes keys
         * on what it gets back does not change this Dest or its equality.
         */
        override val arguments: Bundle get() = Bundle(args)

        /**
         * Two Dests are equal only when the ids match, the key sets match, and each key maps to
         * equal values. For example, actionToCategories("x", "p") equals departmentDest("x", "p"),
         * since both use action_global_categories_dest with the same two keys and values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Dest || other.id != id) return false
            // Comparing the key sets first means a key present on only one side fails here. The
            // value loop below then only has to look up keys that both Bundles hold.
            if (other.args.keySet() != args.keySet()) return false
            // Bundle.get(String) is deprecated but still returns the stored value of any type.
            // Values are compared with equals, and two nulls count as equal.
            @Suppress("DEPRECATION")
            return args.keySet().all { args.get(it) == other.args.get(it) }
        }

        /**
         * Hashes the id and the key set only, not the values. Equal Dests share both, so they
         * always hash alike. Two Dests with the same keys but different values collide, which is
         * allowed.
         */
        override fun hashCode(): Int = 31 * id + args.keySet().hashCode()

        override fun toString(): String = "ComingFromActions(actionId=$id, arguments=$args)"
    }

    /**
     * departmentId may be null here. bundleOf still writes the key, with a null value.
     */
    fun actionToCategories(categoryUrl: String?, plpSource: String): NavDirections =
        Dest(R.id.action_global_categories_dest, bundleOf("departmentId" to categoryUrl, "plpSource" to plpSource))

    /**
     * parentCatLevelName is stored twice, under "categoryName" and under "parentCatLevelName". A
     * destination can read either key.
     */
    fun actionToProductListDark(categoryLevelId: String?, parentCatLevelName: String, plpSource: String): NavDirections =
        Dest(R.id.action_global_product_list_dark_dest, bundleOf(
            "categoryId" to categoryLevelId, "categoryName" to parentCatLevelName,
            "parentCatLevelName" to parentCatLevelName, "plpSource" to plpSource))

    /**
     * Like the dark variant, but on action_global_product_list_dest, and the name is stored under
     * "categoryName" and "catLevelName".
     */
    fun actionToProductList(categoryLevelId: String?, catLevelName: String, plpSource: String): NavDirections =
        Dest(R.id.action_global_product_list_dest, bundleOf(
            "categoryId" to categoryLevelId, "categoryName" to catLevelName,
            "catLevelName" to catLevelName, "plpSource" to plpSource))

    /** The favorites screen opens the product list with the dark variant's argument order. */
    fun comingFromActions(
        sortByField: String?, sortByDir: String?, color: String?, collection: String?, style: String?,
        size: String?, ccsToBoost: String?, fit: String?, stretch: String?, coverage: String?,
        occasion: String?, rise: String?, activity: String?, wash: String?, length: String?,
        legShape: String?, details: String?, performanceTechnology: String?, fabricMaterial: String?,
        destruction: String?, neckline: String?, supportType: String?, braType: String?,
        sleeveType: String?, popularSearches: String?, packageQuantity: String?, pregnancyStage: String?,
        panelType: String?, sleeveLength: String?, price: String?, categoryId: String?, keyword: String?,
        childCategoryName: String, departmentName: String, departmentCategory: String,
        comesFromSearch: Boolean, productSource: String?, departmentParentCategory: String?,
        plpSource: String, departmentSearch: Boolean, searchType: String, trendingSearchCount: Int,
        searchSource: String, navType: String?,
    ): NavDirections = productListDarkDest(sortByField, sortByDir, color, collection, style, size,
        ccsToBoost, fit, stretch, coverage, occasion, rise, activity, wash, length, legShape, details,
        performanceTechnology, fabricMaterial, destruction, neckline, supportType, braType, sleeveType,
        popularSearches, packageQuantity, pregnancyStage, panelType, sleeveLength, price, categoryId,
        keyword, childCategoryName, departmentName, departmentCategory, comesFromSearch, productSource,
        departmentParentCategory, plpSource, departmentSearch, searchType, trendingSearchCount,
        searchSource, navType)

    /**
     * The parameter order differs from listArgs and from productListDarkDest. Here occasion, rise
     * and activity come before fit, and departmentName and newArrivalMenu come before
     * childCategoryName. Positional callers must follow this signature. The call below hands each
     * value on by its own name.
     */
    fun productListDest(
        sortByField: String?, sortByDir: String?, color: String?, collection: String?, style: String?,
        size: String?, ccsToBoost: String?, occasion: String?, rise: String?, activity: String?,
        fit: String?, stretch: String?, coverage: String?, wash: String?, length: String?,
        legShape: String?, details: String?, performanceTechnology: String?, fabricMaterial: String?,
        destruction: String?, neckline: String?, supportType: String?, braType: String?,
        sleeveType: String?, popularSearches: String?, packageQuantity: String?, pregnancyStage: String?,
        panelType: String?, sleeveLength: String?, price: String?, categoryId: String?, keyword: String?,
        departmentName: String, newArrivalMenu: String, childCategoryName: String,
        departmentCategory: String, comesFromSearch: Boolean, productSource: String?,
        departmentParentCategory: String?, plpSource: String, departmentSearch: Boolean,
        searchType: String, trendingSearchCount: Int, searchSource: String, redirectEnabled: String?,
        navType: String?,
    ): NavDirections = Dest(R.id.action_global_product_list_dest, listArgs(
        sortByField, sortByDir, color, collection, style, size, ccsToBoost, fit, stretch, coverage,
        occasion, rise, activity, wash, length, legShape, details, performanceTechnology, fabricMaterial,
        destruction, neckline, supportType, braType, sleeveType, popularSearches, packageQuantity,
        pregnancyStage, panelType, sleeveLength, price, categoryId, keyword, childCategoryName,
        departmentName, departmentCategory, comesFromSearch, productSource, departmentParentCategory,
        plpSource, departmentSearch, searchType, trendingSearchCount, searchSource, navType
    ).apply {
        // These two keys are added after the shared keys, so only this variant carries them. The
        // result holds 45 plus 2, giving 47 keys.
        putString("newArrivalMenu", newArrivalMenu)
        // redirectEnabled may be null. putString then stores the key with a null value, and it
        // still takes part in equals and hashCode.
        putString("redirectEnabled", redirectEnabled)
    })

    /**
     * Takes the same 44 values as listArgs, in the same order, and adds no keys of its own. Only
     * the action id differs from productListDest.
     */
    fun productListDarkDest(
        sortByField: String?, sortByDir: String?, color: String?, collection: String?, style: String?,
        size: String?, ccsToBoost: String?, fit: String?, stretch: String?, coverage: String?,
        occasion: String?, rise: String?, activity: String?, wash: String?, length: String?,
        legShape: String?, details: String?, performanceTechnology: String?, fabricMaterial: String?,
        destruction: String?, neckline: String?, supportType: String?, braType: String?,
        sleeveType: String?, popularSearches: String?, packageQuantity: String?, pregnancyStage: String?,
        panelType: String?, sleeveLength: String?, price: String?, categoryId: String?, keyword: String?,
        childCategoryName: String, departmentName: String, departmentCategory: String,
        comesFromSearch: Boolean, productSource: String?, departmentParentCategory: String?,
        plpSource: String, departmentSearch: Boolean, searchType: String, trendingSearchCount: Int,
        searchSource: String, navType: String?,
    ): NavDirections = Dest(R.id.action_global_product_list_dark_dest, listArgs(
        sortByField, sortByDir, color, collection, style, size, ccsToBoost, fit, stretch, coverage,
        occasion, rise, activity, wash, length, legShape, details, performanceTechnology, fabricMaterial,
        destruction, neckline, supportType, braType, sleeveType, popularSearches, packageQuantity,
        pregnancyStage, panelType, sleeveLength, price, categoryId, keyword, childCategoryName,
        departmentName, departmentCategory, comesFromSearch, productSource, departmentParentCategory,
        plpSource, departmentSearch, searchType, trendingSearchCount, searchSource, navType
    ))

    /**
     * Writes one key per parameter, each with the parameter's name. The exception is
     * comesFromSearch, which is written twice, also as "isFromSearch". That gives 44 parameters
     * and 45 keys. Null filters are stored as keys with null values rather than left out.
     */
    private fun listArgs(
        sortByField: String?, sortByDir: String?, color: String?, collection: String?, style: String?,
        size: String?, ccsToBoost: String?, fit: String?, stretch: String?, coverage: String?,
        occasion: String?, rise: String?, activity: String?, wash: String?, length: String?,
        legShape: String?, details: String?, performanceTechnology: String?, fabricMaterial: String?,
        destruction: String?, neckline: String?, supportType: String?, braType: String?,
        sleeveType: String?, popularSearches: String?, packageQuantity: String?, pregnancyStage: String?,
        panelType: String?, sleeveLength: String?, price: String?, categoryId: String?, keyword: String?,
        childCategoryName: String, departmentName: String, departmentCategory: String,
        comesFromSearch: Boolean, productSource: String?, departmentParentCategory: String?,
        plpSource: String, departmentSearch: Boolean, searchType: String, trendingSearchCount: Int,
        searchSource: String, navType: String?,
    ): Bundle = bundleOf(
        "sortByField" to sortByField, "sortByDir" to sortByDir, "color" to color,
        "collection" to collection, "style" to style, "size" to size, "ccsToBoost" to ccsToBoost,
        "fit" to fit, "stretch" to stretch, "coverage" to coverage, "occasion" to occasion,
        "rise" to rise, "activity" to activity, "wash" to wash, "length" to length,
        "legShape" to legShape, "details" to details, "performanceTechnology" to performanceTechnology,
        "fabricMaterial" to fabricMaterial, "destruction" to destruction, "neckline" to neckline,
        "supportType" to supportType, "braType" to braType, "sleeveType" to sleeveType,
        "popularSearches" to popularSearches, "packageQuantity" to packageQuantity,
        "pregnancyStage" to pregnancyStage, "panelType" to panelType, "sleeveLength" to sleeveLength,
        "price" to price, "categoryId" to categoryId, "keyword" to keyword,
        "childCategoryName" to childCategoryName, "departmentName" to departmentName,
        "departmentCategory" to departmentCategory, "comesFromSearch" to comesFromSearch,
        "isFromSearch" to comesFromSearch, "productSource" to productSource,
        "departmentParentCategory" to departmentParentCategory, "plpSource" to plpSource,
        "departmentSearch" to departmentSearch, "searchType" to searchType,
        "trendingSearchCount" to trendingSearchCount, "searchSource" to searchSource,
        "navType" to navType,
    )

    /**
     * Same action and keys as actionToCategories, but departmentId cannot be null here.
     */
    fun departmentDest(departmentId: String, plpSource: String): NavDirections =
        Dest(R.id.action_global_categories_dest, bundleOf("departmentId" to departmentId, "plpSource" to plpSource))

    /**
     * All 26 values go into detailArgs in that function's order. No extra keys are added.
     */
    fun productDetailDest(
        productId: String?, productSource: String?, brand: String?, loadProductRecommendations: Boolean,
        recommendationPositionInCarousel: String?, recommendationSchemeId: String?, categoryName: String?,
        subcategoryName: String?, subcategoryId: String?, allSizePlacement: String?, isFavorite: Boolean,
        name: String?, imageUrl: String?, keyword: String?, searchText: String?, isFromSearch: Boolean,
        parentCategoryName: String?, fromEmptyBag: Boolean, screenAppAnalytics: String?,
        productIdForFavorites: String?, comesFromPLP: Boolean, comesFromColorSwatches: Boolean,
        showModelToggleSlider: Boolean, comesFromScreen: String?, navType: String?, styleId: String?,
    ): NavDirections = Dest(R.id.action_global_product_detail_dest, detailArgs(productId, productSource,
        brand, loadProductRecommendations, recommendationPositionInCarousel, recommendationSchemeId,
        categoryName, subcategoryName, subcategoryId, allSizePlacement, isFavorite, name, imageUrl,
        keyword, searchText, isFromSearch, parentCategoryName, fromEmptyBag, screenAppAnalytics,
        productIdForFavorites, comesFromPLP, comesFromColorSwatches, showModelToggleSlider,
        comesFromScreen, navType, styleId))

    /**
     * The parameters isFromSearch, parentCategoryName, searchText and keyword come in a different
     * order than in detailArgs. The call below reorders them to match detailArgs. imagePlacement
     * and imagesId are not part of detailArgs and are added afterwards.
     */
    fun productDetailDarkDest(
        productId: String?, productSource: String?, brand: String?, loadProductRecommendations: Boolean,
        recommendationPositionInCarousel: String?, recommendationSchemeId: String?, categoryName: String?,
        subcategoryName: String?, subcategoryId: String?, allSizePlacement: String?, isFavorite: Boolean,
        name: String?, imageUrl: String?, isFromSearch: Boolean, parentCategoryName: String?,
        searchText: String?, keyword: String?, fromEmptyBag: Boolean, screenAppAnalytics: String?,
        productIdForFavorites: String?, comesFromPLP: Boolean, comesFromColorSwatches: Boolean,
        showModelToggleSlider: Boolean, imagePlacement: String, comesFromScreen: String?,
        imagesId: String?, navType: String?, styleId: String?,
    ): NavDirections = Dest(R.id.action_global_product_detail_dark_dest, detailArgs(productId,
        productSource, brand, loadProductRecommendations, recommendationPositionInCarousel,
        recommendationSchemeId, categoryName, subcategoryName, subcategoryId, allSizePlacement,
        isFavorite, name, imageUrl, keyword, searchText, isFromSearch, parentCategoryName, fromEmptyBag,
        screenAppAnalytics, productIdForFavorites, comesFromPLP, comesFromColorSwatches,
        showModelToggleSlider, comesFromScreen, navType, styleId
    ).apply {
        // imagePlacement is non-null. imagesId may be null and is then stored as a null value, so
        // this variant always carries 28 keys.
        putString("imagePlacement", imagePlacement)
        putString("imagesId", imagesId)
    })

    /**
     * Writes each of the 26 parameters under a key of the same name. Nullable values are stored as
     * null rather than left out.
     */
    private fun detailArgs(
        productId: String?, productSource: String?, brand: String?, loadProductRecommendations: Boolean,
        recommendationPositionInCarousel: String?, recommendationSchemeId: String?, categoryName: String?,
        subcategoryName: String?, subcategoryId: String?, allSizePlacement: String?, isFavorite: Boolean,
        name: String?, imageUrl: String?, keyword: String?, searchText: String?, isFromSearch: Boolean,
        parentCategoryName: String?, fromEmptyBag: Boolean, screenAppAnalytics: String?,
        productIdForFavorites: String?, comesFromPLP: Boolean, comesFromColorSwatches: Boolean,
        showModelToggleSlider: Boolean, comesFromScreen: String?, navType: String?, styleId: String?,
    ): Bundle = bundleOf(
        "productId" to productId, "productSource" to productSource, "brand" to brand,
        "loadProductRecommendations" to loadProductRecommendations,
        "recommendationPositionInCarousel" to recommendationPositionInCarousel,
        "recommendationSchemeId" to recommendationSchemeId, "categoryName" to categoryName,
        "subcategoryName" to subcategoryName, "subcategoryId" to subcategoryId,
        "allSizePlacement" to allSizePlacement, "isFavorite" to isFavorite, "name" to name,
        "imageUrl" to imageUrl, "keyword" to keyword, "searchText" to searchText,
        "isFromSearch" to isFromSearch, "parentCategoryName" to parentCategoryName,
        "fromEmptyBag" to fromEmptyBag, "screenAppAnalytics" to screenAppAnalytics,
        "productIdForFavorites" to productIdForFavorites, "comesFromPLP" to comesFromPLP,
        "comesFromColorSwatches" to comesFromColorSwatches,
        "showModelToggleSlider" to showModelToggleSlider, "comesFromScreen" to comesFromScreen,
        "navType" to navType, "styleId" to styleId,
    )

    /**
     * All four values are non-null, so the share destination always gets four non-null strings.
     */
    fun actionProductShare(productTitle: String, productImageUrl: String, productId: String, styleId: String): NavDirections =
        Dest(R.id.action_global_product_share_dest, bundleOf("productTitle" to productTitle,
            "productImageUrl" to productImageUrl, "productId" to productId, "styleId" to styleId))

    /**
     * Uses the same four keys as webViewDest and differs only in the action id.
     */
    fun videoWebViewDest(url: String, title: String, screen: String, videoName: String): NavDirections =
        Dest(R.id.action_global_video_web_view_dest, webArgs(url, title, screen, videoName))

    /**
     * Only forwards to videoWebViewDest. The two calls with the same arguments return equal
     * directions.
     */
    fun getVideoAction(url: String, title: String, screen: String, videoName: String): NavDirections =
        videoWebViewDest(url, title, screen, videoName)

    /**
     * Builds the same Bundle as videoWebViewDest but on action_global_web_view_dest.
     */
    fun webViewDest(url: String, title: String, screen: String, videoName: String): NavDirections =
        Dest(R.id.action_global_web_view_dest, webArgs(url, title, screen, videoName))

    /**
     * All four values are non-null, so each web destination receives all four keys.
     */
    private fun webArgs(url: String, title: String, screen: String, videoName: String): Bundle =
        bundleOf("url" to url, "title" to title, "screen" to screen, "videoName" to videoName)

    /** Opens the card application flow; the destination reads where it was started from. */
    fun cardApplyDest(comingFromType: CardApplyDataHelperImpl.ComingFromType): NavDirections =
        Dest(R.id.action_global_card_apply_dest, bundleOf("comingFromType" to comingFromType))

    /**
     * Only forwards to cardApplyDest.
     */
    fun getNavDirections(comingFromType: CardApplyDataHelperImpl.ComingFromType): NavDirections =
        cardApplyDest(comingFromType)

    /**
     * Only forwards to cardApplyDest. Any of the three card factories called with the same
     * comingFromType yields equal directions.
     */
    fun getActionForComingFrom(comingFromType: CardApplyDataHelperImpl.ComingFromType): NavDirections =
        cardApplyDest(comingFromType)
}
