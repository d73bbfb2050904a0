/*
 * Builds the navigation requests that lead away from the favorites screen: two product-detail
 * actions, a promo bottom-sheet action, and a pass-through to ComingFromActions. Each action is a
 * private, immutable NavDirections class that holds its argument values and shares no state with
 * the others. Callers use the companion factories, which fill in defaults and call the private
 * constructors by position. A NavController given one of these reads actionId to choose the action
 * and reads arguments for the Bundle handed to the destination. In each class, arguments, equals,
 * hashCode and toString walk the same field list, so all four must change together when a field is
 * added or removed.
 */
package com.valvirex.bronga.presentation.home.profile.account.favorites

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvirex.bronga.R
import app.styleables.ComingFromActions

/**
 * Holds no state of its own. The nested classes are private, so code outside can only get them,
 * typed as NavDirections, through the companion factories.
 */
class FavoritesDirections {
  /**
   * Arguments for the dark product-detail action: the 26 values of the plain product-detail action
   * plus imagePlacement and imagesId, 28 in all. Seven are Boolean, imagePlacement is the only
   * non-null String, and every other String accepts null. Here isFromSearch and parentCategoryName
   * come before searchText and keyword, the reverse of the plain action. The factory passes values
   * by position, so reordering these parameters would silently swap same-typed values.
   */
  private class ActionFavoriteDestToProductDetailDarkDest(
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
    private val styleId: String?,
  ) : NavDirections {
    /**
     * Resource id that a NavController resolves against the current destination to find which
     * action to run.
     */
    public override val actionId: Int = R.id.action_favoriteDest_to_productDetailDarkDest

    /**
     * Read when navigating with this object. Each read builds a new Bundle, so changes to a
     * returned Bundle affect neither this object nor later reads.
     */
    public override val arguments: Bundle
      get() {
        // Keys must match, character for character, the argument names the receiving destination
        // reads, because Bundle lookups use the exact string. The order of the put calls has no
        // effect.
        val result = Bundle()
        // A null value is stored as null under its key rather than left out, so every key is
        // present after this getter runs.
        result.putString("productId", this.productId)
        result.putString("productSource", this.productSource)
        result.putString("brand", this.brand)
        // Booleans go in with putBoolean, so the receiver must read them as Boolean; a String
        // getter would not return this value.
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
        result.putBoolean("isFromSearch", this.isFromSearch)
        result.putString("parentCategoryName",
            this.parentCategoryName)
        result.putString("searchText", this.searchText)
        result.putString("keyword", this.keyword)
        result.putBoolean("fromEmptyBag", this.fromEmptyBag)
        result.putString("screenAppAnalytics", this.screenAppAnalytics)
        result.putString("productIdForFavorites", this.productIdForFavorites)
        result.putBoolean("comesFromPLP", this.comesFromPLP)
        result.putBoolean("comesFromColorSwatches", this.comesFromColorSwatches)
        result.putBoolean("showModelToggleSlider", this.showModelToggleSlider)
        // imagePlacement is non-null and defaults to empty text in the factory, so unlike the
        // other String keys here this key never holds null.
        result.putString("imagePlacement", this.imagePlacement)
        result.putString("comesFromScreen", this.comesFromScreen)
        result.putString("imagesId", this.imagesId)
        result.putString("navType", this.navType)
        result.putString("styleId", this.styleId)
        return result
      }

    /**
     * Two instances are equal only when all 28 constructor values match. The == comparison on
     * String? treats two nulls as equal and compares strings by content.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The type check also smart-casts other, which is what lets the lines below read its fields.
      // An instance of either of the other two action classes is never equal to this one, even
      // when the shared fields match.
      if (other !is FavoritesDirections.ActionFavoriteDestToProductDetailDarkDest) return false
      if (this.productId != other.productId) return false
      if (this.productSource != other.productSource) return false
      if (this.brand != other.brand) return false
      if (this.loadProductRecommendations != other.loadProductRecommendations) return false
      if (this.recommendationPositionInCarousel != other.recommendationPositionInCarousel) return false
      if (this.recommendationSchemeId != other.recommendationSchemeId) return false
      if (this.categoryName != other.categoryName) return false
      if (this.subcategoryName != other.subcategoryName) return false
      if (this.subcategoryId != other.subcategoryId) return false
      if (this.allSizePlacement != other.allSizePlacement) return false
      if (this.isFavorite != other.isFavorite) return false
      if (this.name != other.name) return false
      if (this.imageUrl != other.imageUrl) return false
      if (this.isFromSearch != other.isFromSearch) return false
      if (this.parentCategoryName != other.parentCategoryName) return false
      if (this.searchText != other.searchText) return false
      if (this.keyword != other.keyword) return false
      if (this.fromEmptyBag != other.fromEmptyBag) return false
      if (this.screenAppAnalytics != other.screenAppAnalytics) return false
      if (this.productIdForFavorites != other.productIdForFavorites) return false
      if (this.comesFromPLP != other.comesFromPLP) return false
      if (this.comesFromColorSwatches != other.comesFromColorSwatches) return false
      if (this.showModelToggleSlider != other.showModelToggleSlider) return false
      // imagePlacement is non-null, so this comparison never meets the null case that the
      // neighbouring String? checks allow for.
      if (this.imagePlacement != other.imagePlacement) return false
      if (this.comesFromScreen != other.comesFromScreen) return false
      if (this.imagesId != other.imagesId) return false
      if (this.navType != other.navType) return false
      if (this.styleId != other.styleId) return false
      return true
    }

    /**
     * Folds each field into a running value with multiplier 31, in constructor order, and maps
     * null Strings to 0, so instances that equals accepts always hash the same. Worked start, with
     * productId, productSource and brand null and loadProductRecommendations true: 0, then 31*0+0
     * = 0, again 0, then 31*0+1231 = 1231. A true Boolean hashes to 1231 and a false one to 1237.
     */
    public override fun hashCode(): Int {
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
      // imagePlacement is non-null, so its hashCode is called directly, without the ?: 0 fallback
      // the nullable Strings need.
      result = 31 * result + imagePlacement.hashCode()
      result = 31 * result + (comesFromScreen?.hashCode() ?: 0)
      result = 31 * result + (imagesId?.hashCode() ?: 0)
      result = 31 * result + (navType?.hashCode() ?: 0)
      result = 31 * result + (styleId?.hashCode() ?: 0)
      // Int multiplication wraps silently on overflow, so large intermediate values still give a
      // valid hash instead of failing.
      return result
    }

    /**
     * Lists every field as name=value in constructor order. A null value prints as the text null,
     * so a null field and the literal string null look the same here.
     */
    public override fun toString(): String =
        """ActionFavoriteDestToProductDetailDarkDest(productId=$productId, productSource=$productSource, brand=$brand, loadProductRecommendations=$loadProductRecommendations, recommendationPositionInCarousel=$recommendationPositionInCarousel, recommendationSchemeId=$recommendationSchemeId, categoryName=$categoryName, subcategoryName=$subcategoryName, subcategoryId=$subcategoryId, allSizePlacement=$allSizePlacement, isFavorite=$isFavorite, name=$name, imageUrl=$imageUrl, isFromSearch=$isFromSearch, parentCategoryName=$parentCategoryName, searchText=$searchText, keyword=$keyword, fromEmptyBag=$fromEmptyBag, screenAppAnalytics=$screenAppAnalytics, productIdForFavorites=$productIdForFavorites, comesFromPLP=$comesFromPLP, comesFromColorSwatches=$comesFromColorSwatches, showModelToggleSlider=$showModelToggleSlider, imagePlacement=$imagePlacement, comesFromScreen=$comesFromScreen, imagesId=$imagesId, navType=$navType, styleId=$styleId)"""
  }

  /**
   * Arguments for the plain product-detail action: the dark action's field set without
   * imagePlacement and imagesId, 26 values. Seven are Boolean and every String is nullable. Here
   * keyword and searchText come before isFromSearch and parentCategoryName, and the factory below
   * must pass values in exactly this order.
   */
  private class ActionFavoriteDestToProductDetailDest(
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
    private val styleId: String?,
  ) : NavDirections {
    /**
     * Differs from the dark action only in this id and in the argument set it carries.
     */
    public override val actionId: Int = R.id.action_favoriteDest_to_productDetailDest

    /**
     * Uses the same key names as the dark action for the shared fields, so a destination reading
     * either Bundle finds them under one name. imagePlacement and imagesId are absent, and
     * getString returns null for an absent key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putString("productSource", this.productSource)
        result.putString("brand", this.brand)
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
        // keyword and searchText are put before isFromSearch here, the reverse of the dark action.
        // Only the keys matter to readers, not the order of the puts.
        result.putString("keyword", this.keyword)
        result.putString("searchText", this.searchText)
        result.putBoolean("isFromSearch", this.isFromSearch)
        result.putString("parentCategoryName",
            this.parentCategoryName)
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
     * Compares the 26 fields one at a time and returns false at the first mismatch. The order of
     * the checks affects only speed, never the result.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FavoritesDirections.ActionFavoriteDestToProductDetailDest) return false
      if (this.productId != other.productId) return false
      if (this.productSource != other.productSource) return false
      if (this.brand != other.brand) return false
      if (this.loadProductRecommendations != other.loadProductRecommendations) return false
      if (this.recommendationPositionInCarousel != other.recommendationPositionInCarousel) return false
      if (this.recommendationSchemeId != other.recommendationSchemeId) return false
      if (this.categoryName != other.categoryName) return false
      if (this.subcategoryName != other.subcategoryName) return false
      if (this.subcategoryId != other.subcategoryId) return false
      if (this.allSizePlacement != other.allSizePlacement) return false
      if (this.isFavorite != other.isFavorite) return false
      if (this.name != other.name) return false
      if (this.imageUrl != other.imageUrl) return false
      if (this.keyword != other.keyword) return false
      if (this.searchText != other.searchText) return false
      if (this.isFromSearch != other.isFromSearch) return false
      if (this.parentCategoryName != other.parentCategoryName) return false
      if (this.fromEmptyBag != other.fromEmptyBag) return false
      if (this.screenAppAnalytics != other.screenAppAnalytics) return false
      if (this.productIdForFavorites != other.productIdForFavorites) return false
      if (this.comesFromPLP != other.comesFromPLP) return false
      if (this.comesFromColorSwatches != other.comesFromColorSwatches) return false
      if (this.showModelToggleSlider != other.showModelToggleSlider) return false
      if (this.comesFromScreen != other.comesFromScreen) return false
      if (this.navType != other.navType) return false
      if (this.styleId != other.styleId) return false
      return true
    }

    /**
     * Same 31-multiplier fold as the dark action, but over this class's 26 fields in this class's
     * order, so the two classes usually hash differently even for the same shared values. That
     * causes no conflict, because equals already rejects the other type.
     */
    public override fun hashCode(): Int {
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
      result = 31 * result + (comesFromScreen?.hashCode() ?: 0)
      result = 31 * result + (navType?.hashCode() ?: 0)
      result = 31 * result + (styleId?.hashCode() ?: 0)
      return result
    }

    /**
     * Names the class and its 26 fields, which in logs tells the plain product-detail action apart
     * from the dark one.
     */
    public override fun toString(): String =
        """ActionFavoriteDestToProductDetailDest(productId=$productId, productSource=$productSource, brand=$brand, loadProductRecommendations=$loadProductRecommendations, recommendationPositionInCarousel=$recommendationPositionInCarousel, recommendationSchemeId=$recommendationSchemeId, categoryName=$categoryName, subcategoryName=$subcategoryName, subcategoryId=$subcategoryId, allSizePlacement=$allSizePlacement, isFavorite=$isFavorite, name=$name, imageUrl=$imageUrl, keyword=$keyword, searchText=$searchText, isFromSearch=$isFromSearch, parentCategoryName=$parentCategoryName, fromEmptyBag=$fromEmptyBag, screenAppAnalytics=$screenAppAnalytics, productIdForFavorites=$productIdForFavorites, comesFromPLP=$comesFromPLP, comesFromColorSwatches=$comesFromColorSwatches, showModelToggleSlider=$showModelToggleSlider, comesFromScreen=$comesFromScreen, navType=$navType, styleId=$styleId)"""
  }

  /**
   * Carries a single nullable text argument for the promo bottom sheet. Unlike the product
   * actions, its constructor parameter has a default value.
   */
  private class ActionFavoritesDestToPromoProminenceBottomSheetDest(
    private val productDescription: String? = "",
  ) : NavDirections {
    /**
     * The id spells favoritesDest where the product actions use favoriteDest. Both are R.id
     * references, so a name missing from the resources shows up as a compile error rather than at
     * runtime.
     */
    public override val actionId: Int =
        R.id.action_favoritesDest_to_promoProminenceBottomSheetDest

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null description is stored as null under the key, so the bottom sheet finds the key
        // present but with no text.
        result.putString("productDescription", this.productDescription)
        return result
      }

    /**
     * Equal when the descriptions match by content, including when both are null.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FavoritesDirections.ActionFavoritesDestToPromoProminenceBottomSheetDest) return false
      if (this.productDescription != other.productDescription) return false
      return true
    }

    /**
     * A null description hashes to 0, consistent with equals treating two nulls as equal.
     */
    public override fun hashCode(): Int = productDescription?.hashCode() ?: 0

    /**
     * A null description prints as the text null.
     */
    public override fun toString(): String =
        """ActionFavoritesDestToPromoProminenceBottomSheetDest(productDescription=$productDescription)"""
  }

  /**
   * Public entry points. Each returns the NavDirections interface, so callers see only actionId
   * and arguments while the concrete classes stay private.
   */
  public companion object {
    /**
     * Forwards every parameter, in declared order, to ComingFromActions.comingFromActions and
     * returns its result unchanged; nothing is stored or altered here. The call is positional, so
     * this list must keep the callee's parameter order, or same-typed filters such as color and
     * collection would land in each other's slots. Most filters default to null, while
     * childCategoryName, departmentName, departmentCategory, plpSource and searchSource default to
     * empty text, searchType to natural and trendingSearchCount to 0.
     */
    public fun comingFromActions(
      sortByField: String? = null,
      sortByDir: String? = null,
      color: String? = null,
      collection: String? = null,
      style: String? = null,
      size: String? = null,
      ccsToBoost: String? = null,
      fit: String? = null,
      stretch: String? = null,
      coverage: String? = null,
      occasion: String? = null,
      rise: String? = null,
      activity: String? = null,
      wash: String? = null,
      length: String? = null,
      legShape: String? = null,
      details: String? = null,
      performanceTechnology: String? = null,
      fabricMaterial: String? = null,
      destruction: String? = null,
      neckline: String? = null,
      supportType: String? = null,
      braType: String? = null,
      sleeveType: String? = null,
      popularSearches: String? = null,
      packageQuantity: String? = null,
      pregnancyStage: String? = null,
      panelType: String? = null,
      sleeveLength: String? = null,
      price: String? = null,
      categoryId: String? = null,
      keyword: String? = null,
      childCategoryName: String = "",
      departmentName: String = "",
      departmentCategory: String = "",
      comesFromSearch: Boolean = false,
      productSource: String? = null,
      departmentParentCategory: String? = null,
      plpSource: String = "",
      departmentSearch: Boolean = false,
      searchType: String = "natural",
      trendingSearchCount: Int = 0,
      searchSource: String = "",
      navType: String? = null,
    ): NavDirections = ComingFromActions.comingFromActions(sortByField, sortByDir, color,
        collection, style, size, ccsToBoost, fit, stretch, coverage, occasion, rise, activity, wash,
        length, legShape, details, performanceTechnology, fabricMaterial, destruction, neckline,
        supportType, braType, sleeveType, popularSearches, packageQuantity, pregnancyStage,
        panelType, sleeveLength, price, categoryId, keyword, childCategoryName, departmentName,
        departmentCategory, comesFromSearch, productSource, departmentParentCategory, plpSource,
        departmentSearch, searchType, trendingSearchCount, searchSource, navType)

    /**
     * productId has no default, so every call must name it, though null is accepted.
     * loadProductRecommendations defaults to true and every other Boolean to false; imagePlacement
     * defaults to empty text and every other String to null. Example: a call passing only p1
     * yields arguments with productId p1, loadProductRecommendations true, isFavorite false,
     * imagePlacement empty and the remaining Strings null.
     */
    public fun actionFavoriteDestToProductDetailDarkDest(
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
    ): NavDirections = ActionFavoriteDestToProductDetailDarkDest(productId, productSource, brand,
        loadProductRecommendations, recommendationPositionInCarousel, recommendationSchemeId,
        categoryName, subcategoryName, subcategoryId, allSizePlacement, isFavorite, name, imageUrl,
        isFromSearch, parentCategoryName, searchText, keyword, fromEmptyBag, screenAppAnalytics,
        productIdForFavorites, comesFromPLP, comesFromColorSwatches, showModelToggleSlider,
        imagePlacement, comesFromScreen, imagesId, navType, styleId)

    /**
     * Same defaults as the dark factory, without imagePlacement and imagesId. The constructor call
     * passes keyword and searchText before isFromSearch, following this class's order rather than
     * the dark class's. Because keyword, searchText and parentCategoryName are all String?, a
     * misordered call here would still compile and swap their values.
     */
    public fun actionFavoriteDestToProductDetailDest(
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
      styleId: String? = null,
    ): NavDirections = ActionFavoriteDestToProductDetailDest(productId, productSource, brand,
        loadProductRecommendations, recommendationPositionInCarousel, recommendationSchemeId,
        categoryName, subcategoryName, subcategoryId, allSizePlacement, isFavorite, name, imageUrl,
        keyword, searchText, isFromSearch, parentCategoryName, fromEmptyBag, screenAppAnalytics,
        productIdForFavorites, comesFromPLP, comesFromColorSwatches, showModelToggleSlider,
        comesFromScreen, navType, styleId)

    /**
     * productDescription has no default here, so callers must always pass it, null included. The
     * value goes straight to the private constructor.
     */
    public fun actionFavoritesDestToPromoProminenceBottomSheetDest(productDescription: String?):
        NavDirections = ActionFavoritesDestToPromoProminenceBottomSheetDest(productDescription)
  }
}
