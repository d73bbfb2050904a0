/*
 * Packages the arguments for each navigation action that leaves one screen into androidx
 * Navigation NavDirections objects, one private immutable class per action, with equals, hashCode
 * and toString written out field by field. Callers go through the companion Factory. The new*
 * functions construct one of these classes, the build* functions forward the same kind of
 * arguments to ComingFromActions and return whatever it gives back, and createEmptyDest wraps a
 * bare action id. Each object has a constant actionId and rebuilds its argument Bundle from its
 * fields on every read, so instances share no mutable state and no calls have to happen first
 * before one is handed to navigation.
 */
package com.valvirex.bronga.presentation.home.browse.shop.featured

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvirex.bronga.R
import app.styleables.ComingFromActions
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Navigation destinations leaving the featured screen. Each private class pairs one action id with
 * the argument Bundle for that action. Callers get instances only through the Factory below and
 * see them as NavDirections, so a concrete class can be renamed or reshaped without touching call sites, as
 * long as the Factory signatures stay the same.
 */
class FeaturedActions {

    /**
     * Holds the filter, search and department arguments for the product list action, 46 vals in
     * all, set once by the constructor and afterwards only read by arguments, equals, hashCode and
     * toString. Nullable Strings default to null. departmentName, newArrivalMenu,
     * childCategoryName, departmentCategory, plpSource, searchType and searchSource are non-null
     * Strings, so the Bundle never carries null under those seven keys.
     */
    private class ProductListDest(

        val sortByField: String? = null,
        val sortByDir: String? = null,
        val color: String? = null,
        val collection: String? = null,
        val style: String? = null,
        val size: String? = null,
        val ccsToBoost: String? = null,
        val occasion: String? = null,
        val rise: String? = null,
        val activity: String? = null,
        val fit: String? = null,
        val stretch: String? = null,
        val coverage: String? = null,
        val wash: String? = null,
        val length: String? = null,
        val legShape: String? = null,
        val details: String? = null,
        val performanceTechnology: String? = null,
        val fabricMaterial: String? = null,
        val destruction: String? = null,
        val neckline: String? = null,
        val supportType: String? = null,
        val braType: String? = null,
        val sleeveType: String? = null,
        val popularSearches: String? = null,
        val packageQuantity: String? = null,
        val pregnancyStage: String? = null,
        val panelType: String? = null,
        val sleeveLength: String? = null,
        val price: String? = null,
        val categoryId: String? = null,
        val keyword: String? = null,
        val departmentName: String = "",
        val newArrivalMenu: String = "",
        val childCategoryName: String = "",
        val departmentCategory: String = "",
        val comesFromSearch: Boolean = false,
        val productSource: String? = null,
        val departmentParentCategory: String? = null,
        val plpSource: String = "",
        val departmentSearch: Boolean = false,
        val searchType: String = "natural",
        val trendingSearchCount: Int = 0,
        val searchSource: String = "",
        val redirectEnabled: String? = null,
        val navType: String? = null,
    ) : NavDirections {
        // A getter that returns the same R.id action resource on every read.
        // NavController.navigate throws IllegalArgumentException when the current destination
        // cannot resolve this id, so pointing it at another id only works if that action is
        // reachable from where the caller navigates.
        override val actionId: Int get() = R.id.action_featured_dest_to_product_list_dest

        // The getter builds a fresh Bundle on every access and fills it from the vals. A caller
        // that mutates the returned Bundle changes only that copy, and the next read starts again
        // from the fields. The this@ProductListDest labels make clear that each value comes from
        // the destination and not from the Bundle, which is the receiver inside apply.
        override val arguments: Bundle get() = Bundle().apply {
            // putString with a null value still creates the key, so the reader sees containsKey
            // true and getString returns null. Leaving a nullable filter unset and passing null
            // explicitly therefore produce the same Bundle.
            putString("sortByField", this@ProductListDest.sortByField)
            putString("sortByDir", this@ProductListDest.sortByDir)
            putString("color", this@ProductListDest.color)
            putString("collection", this@ProductListDest.collection)
            putString("style", this@ProductListDest.style)
            putString("size", this@ProductListDest.size)
            putString("ccsToBoost", this@ProductListDest.ccsToBoost)
            putString("occasion", this@ProductListDest.occasion)
            putString("rise", this@ProductListDest.rise)
            putString("activity", this@ProductListDest.activity)
            putString("fit", this@ProductListDest.fit)
            putString("stretch", this@ProductListDest.stretch)
            putString("coverage", this@ProductListDest.coverage)
            putString("wash", this@ProductListDest.wash)
            putString("length", this@ProductListDest.length)
            putString("legShape", this@ProductListDest.legShape)
            putString("details", this@ProductListDest.details)
            putString("performanceTechnology", this@ProductListDest.performanceTechnology)
            putString("fabricMaterial", this@ProductListDest.fabricMaterial)
            putString("destruction", this@ProductListDest.destruction)
            putString("neckline", this@ProductListDest.neckline)
            putString("supportType", this@ProductListDest.supportType)
            putString("braType", this@ProductListDest.braType)
            putString("sleeveType", this@ProductListDest.sleeveType)
            putString("popularSearches", this@ProductListDest.popularSearches)
            putString("packageQuantity", this@ProductListDest.packageQuantity)
            putString("pregnancyStage", this@ProductListDest.pregnancyStage)
            putString("panelType", this@ProductListDest.panelType)
            putString("sleeveLength", this@ProductListDest.sleeveLength)
            putString("price", this@ProductListDest.price)
            putString("categoryId", this@ProductListDest.categoryId)
            // Worked case: newProductListDest(keyword = "jeans") yields "jeans" under keyword,
            // "natural" under searchType, 0 under trendingSearchCount, false under both Boolean
            // keys, and null under every other nullable key.
            putString("keyword", this@ProductListDest.keyword)
            // departmentName is non-null in the type, so this key always holds a String: the
            // caller's value, or the empty default.
            putString("departmentName", this@ProductListDest.departmentName)
            putString("newArrivalMenu", this@ProductListDest.newArrivalMenu)
            putString("childCategoryName", this@ProductListDest.childCategoryName)
            putString("departmentCategory", this@ProductListDest.departmentCategory)
            // Booleans are stored with putBoolean and the count with putInt, so the reader has to
            // use the matching typed getter. Bundle.getString on this key returns null, because
            // the stored value is not a String.
            putBoolean("comesFromSearch", this@ProductListDest.comesFromSearch)
            putString("productSource", this@ProductListDest.productSource)
            putString("departmentParentCategory", this@ProductListDest.departmentParentCategory)
            putString("plpSource", this@ProductListDest.plpSource)
            putBoolean("departmentSearch", this@ProductListDest.departmentSearch)
            // searchType is the only String argument here whose default is non-empty, so a caller
            // that passes nothing still sends the literal "natural".
            putString("searchType", this@ProductListDest.searchType)
            // Stored as an Int. With the default it is 0, which the reader cannot tell apart from
            // a caller that passed 0 on purpose.
            putInt("trendingSearchCount", this@ProductListDest.trendingSearchCount)
            putString("searchSource", this@ProductListDest.searchSource)
            // redirectEnabled is a nullable String and not a Boolean, so whatever text the caller
            // passes travels as is. ProductListDarkDest has no such key.
            putString("redirectEnabled", this@ProductListDest.redirectEnabled)
            putString("navType", this@ProductListDest.navType)
        }

        // Compares every field in declaration order and returns false at the first difference. A
        // field added to the class has to be added here and in hashCode too. Otherwise two
        // destinations that differ only in that field would compare equal.
        override fun equals(other: Any?): Boolean {
            // The same instance is equal to itself without walking the 46 fields.
            if (this === other) return true
            // The exact-class check rejects every other NavDirections implementation, ProductListDarkDest
            // included, even when the shared fields hold the same values.
            if (other == null || this::class != other::class) return false

            // Cannot throw, since the class check above already proved other is a ProductListDest.
            // The cast also smart-casts other for the field reads that follow.
            other as ProductListDest

            // For String? the != operator calls equals with null handling, so two nulls count as
            // equal and null never equals a non-null String.
            if (this.sortByField != other.sortByField) return false
            if (this.sortByDir != other.sortByDir) return false
            if (this.color != other.color) return false
            if (this.collection != other.collection) return false
            if (this.style != other.style) return false
            if (this.size != other.size) return false
            if (this.ccsToBoost != other.ccsToBoost) return false
            if (this.occasion != other.occasion) return false
            if (this.rise != other.rise) return false
            if (this.activity != other.activity) return false
            if (this.fit != other.fit) return false
            if (this.stretch != other.stretch) return false
            if (this.coverage != other.coverage) return false
            if (this.wash != other.wash) return false
            if (this.length != other.length) return false
            if (this.legShape != other.legShape) return false
            if (this.details != other.details) return false
            if (this.performanceTechnology != other.performanceTechnology) return false
            if (this.fabricMaterial != other.fabricMaterial) return false
            if (this.destruction != other.destruction) return false
            if (this.neckline != other.neckline) return false
            if (this.supportType != other.supportType) return false
            if (this.braType != other.braType) return false
            if (this.sleeveType != other.sleeveType) return false
            if (this.popularSearches != other.popularSearches) return false
            if (this.packageQuantity != other.packageQuantity) return false
            if (this.pregnancyStage != other.pregnancyStage) return false
            if (this.panelType != other.panelType) return false
            if (this.sleeveLength != other.sleeveLength) return false
            if (this.price != other.price) return false
            if (this.categoryId != other.categoryId) return false
            if (this.keyword != other.keyword) return false
            if (this.departmentName != other.departmentName) return false
            if (this.newArrivalMenu != other.newArrivalMenu) return false
            if (this.childCategoryName != other.childCategoryName) return false
            if (this.departmentCategory != other.departmentCategory) return false
            // Plain Boolean comparison, so a false taken from the default matches a false passed
            // explicitly.
            if (this.comesFromSearch != other.comesFromSearch) return false
            if (this.productSource != other.productSource) return false
            if (this.departmentParentCategory != other.departmentParentCategory) return false
            if (this.plpSource != other.plpSource) return false
            if (this.departmentSearch != other.departmentSearch) return false
            if (this.searchType != other.searchType) return false
            // Compared by Int value, so two destinations with counts 0 and 0 match whatever
            // produced the zeros.
            if (this.trendingSearchCount != other.trendingSearchCount) return false
            if (this.searchSource != other.searchSource) return false
            if (this.redirectEnabled != other.redirectEnabled) return false
            if (this.navType != other.navType) return false

            return true
        }

        // A rolling hash with multiplier 31 over the same fields equals compares, in the same
        // order, so equal destinations always hash equally. Kotlin Int arithmetic wraps on
        // overflow without throwing, and with 46 steps the product passes Int.MAX_VALUE after a
        // few non-null fields; the wrapped value is still deterministic.
        override fun hashCode(): Int {
            // Starting at 0 keeps the result at 0 through leading null fields. For example,
            // sortByField = "a" gives 97 after the first step, and a null sortByDir then gives 31
            // * 97 + 0 = 3007.
            var result = 0
            // hashCode on a String? resolves to the Kotlin Any?.hashCode extension, which returns
            // 0 for null instead of throwing, so unset filters need no special case.
            result = 31 * result + this.sortByField.hashCode()
            result = 31 * result + this.sortByDir.hashCode()
            result = 31 * result + this.color.hashCode()
            result = 31 * result + this.collection.hashCode()
            result = 31 * result + this.style.hashCode()
            result = 31 * result + this.size.hashCode()
            result = 31 * result + this.ccsToBoost.hashCode()
            result = 31 * result + this.occasion.hashCode()
            result = 31 * result + this.rise.hashCode()
            result = 31 * result + this.activity.hashCode()
            result = 31 * result + this.fit.hashCode()
            result = 31 * result + this.stretch.hashCode()
            result = 31 * result + this.coverage.hashCode()
            result = 31 * result + this.wash.hashCode()
            result = 31 * result + this.length.hashCode()
            result = 31 * result + this.legShape.hashCode()
            result = 31 * result + this.details.hashCode()
            result = 31 * result + this.performanceTechnology.hashCode()
            result = 31 * result + this.fabricMaterial.hashCode()
            result = 31 * result + this.destruction.hashCode()
            result = 31 * result + this.neckline.hashCode()
            result = 31 * result + this.supportType.hashCode()
            result = 31 * result + this.braType.hashCode()
            result = 31 * result + this.sleeveType.hashCode()
            result = 31 * result + this.popularSearches.hashCode()
            result = 31 * result + this.packageQuantity.hashCode()
            result = 31 * result + this.pregnancyStage.hashCode()
            result = 31 * result + this.panelType.hashCode()
            result = 31 * result + this.sleeveLength.hashCode()
            result = 31 * result + this.price.hashCode()
            result = 31 * result + this.categoryId.hashCode()
            result = 31 * result + this.keyword.hashCode()
            result = 31 * result + this.departmentName.hashCode()
            result = 31 * result + this.newArrivalMenu.hashCode()
            result = 31 * result + this.childCategoryName.hashCode()
            result = 31 * result + this.departmentCategory.hashCode()
            // The JVM Boolean hashes to 1231 for true and 1237 for false. The difference of 6 is
            // then multiplied only by odd powers of 31 for the remaining fields, so toggling
            // comesFromSearch alone always changes the final hash.
            result = 31 * result + this.comesFromSearch.hashCode()
            result = 31 * result + this.productSource.hashCode()
            result = 31 * result + this.departmentParentCategory.hashCode()
            result = 31 * result + this.plpSource.hashCode()
            result = 31 * result + this.departmentSearch.hashCode()
            result = 31 * result + this.searchType.hashCode()
            // Int.hashCode is the value itself, so a trendingSearchCount of 5 adds 5 at this step
            // before the later multiplications.
            result = 31 * result + this.trendingSearchCount.hashCode()
            result = 31 * result + this.searchSource.hashCode()
            result = 31 * result + this.redirectEnabled.hashCode()
            result = 31 * result + this.navType.hashCode()
            // The wrapped 32-bit sum is returned as is, so negative hash values are normal here.
            return result
        }

        // The printed label is ActionFeaturedDestToProductListDest, not the class name, followed
        // by all 46 fields. String templates print a null field as the text null, so in a log a
        // null value and a String holding "null" look the same.
        override fun toString(): String =
            "ActionFeaturedDestToProductListDest(sortByField=${sortByField}, sortByDir=${sortByDir}, color=${color}, collection=${collection}, style=${style}, size=${size}, ccsToBoost=${ccsToBoost}, occasion=${occasion}, rise=${rise}, activity=${activity}, fit=${fit}, stretch=${stretch}, coverage=${coverage}, wash=${wash}, length=${length}, legShape=${legShape}, details=${details}, performanceTechnology=${performanceTechnology}, fabricMaterial=${fabricMaterial}, destruction=${destruction}, neckline=${neckline}, supportType=${supportType}, braType=${braType}, sleeveType=${sleeveType}, popularSearches=${popularSearches}, packageQuantity=${packageQuantity}, pregnancyStage=${pregnancyStage}, panelType=${panelType}, sleeveLength=${sleeveLength}, price=${price}, categoryId=${categoryId}, keyword=${keyword}, departmentName=${departmentName}, newArrivalMenu=${newArrivalMenu}, childCategoryName=${childCategoryName}, departmentCategory=${departmentCategory}, comesFromSearch=${comesFromSearch}, productSource=${productSource}, departmentParentCategory=${departmentParentCategory}, plpSource=${plpSource}, departmentSearch=${departmentSearch}, searchType=${searchType}, trendingSearchCount=${trendingSearchCount}, searchSource=${searchSource}, redirectEnabled=${redirectEnabled}, navType=${navType})"
    }

    /**
     * Plays the same role as ProductListDest for the product_list_dark_dest action. It carries 44
     * arguments: the same keys, types and defaults minus newArrivalMenu and redirectEnabled. The
     * constructor lists fit, stretch and coverage before occasion, rise and activity, and
     * childCategoryName before departmentName. The Factory passes every value by name, so this
     * order matters only to a positional call.
     */
    private class ProductListDarkDest(

        val sortByField: String? = null,
        val sortByDir: String? = null,
        val color: String? = null,
        val collection: String? = null,
        val style: String? = null,
        val size: String? = null,
        val ccsToBoost: String? = null,
        val fit: String? = null,
        val stretch: String? = null,
        val coverage: String? = null,
        val occasion: String? = null,
        val rise: String? = null,
        val activity: String? = null,
        val wash: String? = null,
        val length: String? = null,
        val legShape: String? = null,
        val details: String? = null,
        val performanceTechnology: String? = null,
        val fabricMaterial: String? = null,
        val destruction: String? = null,
        val neckline: String? = null,
        val supportType: String? = null,
        val braType: String? = null,
        val sleeveType: String? = null,
        val popularSearches: String? = null,
        val packageQuantity: String? = null,
        val pregnancyStage: String? = null,
        val panelType: String? = null,
        val sleeveLength: String? = null,
        val price: String? = null,
        val categoryId: String? = null,
        val keyword: String? = null,
        val childCategoryName: String = "",
        val departmentName: String = "",
        val departmentCategory: String = "",
        val comesFromSearch: Boolean = false,
        val productSource: String? = null,
        val departmentParentCategory: String? = null,
        val plpSource: String = "",
        val departmentSearch: Boolean = false,
        val searchType: String = "natural",
        val trendingSearchCount: Int = 0,
        val searchSource: String = "",
        val navType: String? = null,
    ) : NavDirections {
        // A distinct action id from ProductListDest, so two destinations whose shared values match
        // still navigate through different actions.
        override val actionId: Int get() = R.id.action_featured_dest_to_product_list_dark_dest

        // Uses the same key strings as ProductListDest, so a reader that looks only at the shared
        // keys gets the same values from either class. The two omitted keys are absent from this
        // Bundle, and getString on them returns null.
        override val arguments: Bundle get() = Bundle().apply {
            putString("sortByField", this@ProductListDarkDest.sortByField)
            putString("sortByDir", this@ProductListDarkDest.sortByDir)
            putString("color", this@ProductListDarkDest.color)
            putString("collection", this@ProductListDarkDest.collection)
            putString("style", this@ProductListDarkDest.style)
            putString("size", this@ProductListDarkDest.size)
            putString("ccsToBoost", this@ProductListDarkDest.ccsToBoost)
            // These keys go in a different order than in ProductListDest. That has no effect on
            // the reader, because a Bundle retrieves values by key and not by position.
            putString("fit", this@ProductListDarkDest.fit)
            putString("stretch", this@ProductListDarkDest.stretch)
            putString("coverage", this@ProductListDarkDest.coverage)
            putString("occasion", this@ProductListDarkDest.occasion)
            putString("rise", this@ProductListDarkDest.rise)
            putString("activity", this@ProductListDarkDest.activity)
            putString("wash", this@ProductListDarkDest.wash)
            putString("length", this@ProductListDarkDest.length)
            putString("legShape", this@ProductListDarkDest.legShape)
            putString("details", this@ProductListDarkDest.details)
            putString("performanceTechnology", this@ProductListDarkDest.performanceTechnology)
            putString("fabricMaterial", this@ProductListDarkDest.fabricMaterial)
            putString("destruction", this@ProductListDarkDest.destruction)
            putString("neckline", this@ProductListDarkDest.neckline)
            putString("supportType", this@ProductListDarkDest.supportType)
            putString("braType", this@ProductListDarkDest.braType)
            putString("sleeveType", this@ProductListDarkDest.sleeveType)
            putString("popularSearches", this@ProductListDarkDest.popularSearches)
            putString("packageQuantity", this@ProductListDarkDest.packageQuantity)
            putString("pregnancyStage", this@ProductListDarkDest.pregnancyStage)
            putString("panelType", this@ProductListDarkDest.panelType)
            putString("sleeveLength", this@ProductListDarkDest.sleeveLength)
            putString("price", this@ProductListDarkDest.price)
            putString("categoryId", this@ProductListDarkDest.categoryId)
            putString("keyword", this@ProductListDarkDest.keyword)
            // childCategoryName is a non-null String here as well, so the key always holds a
            // String.
            putString("childCategoryName", this@ProductListDarkDest.childCategoryName)
            putString("departmentName", this@ProductListDarkDest.departmentName)
            putString("departmentCategory", this@ProductListDarkDest.departmentCategory)
            putBoolean("comesFromSearch", this@ProductListDarkDest.comesFromSearch)
            putString("productSource", this@ProductListDarkDest.productSource)
            putString("departmentParentCategory", this@ProductListDarkDest.departmentParentCategory)
            putString("plpSource", this@ProductListDarkDest.plpSource)
            putBoolean("departmentSearch", this@ProductListDarkDest.departmentSearch)
            putString("searchType", this@ProductListDarkDest.searchType)
            putInt("trendingSearchCount", this@ProductListDarkDest.trendingSearchCount)
            putString("searchSource", this@ProductListDarkDest.searchSource)
            // The last key. No redirectEnabled follows, so nothing in this Bundle corresponds to
            // that argument of the other list destination.
            putString("navType", this@ProductListDarkDest.navType)
        }

        // Walks the 44 fields in this class's own declaration order and stops at the first
        // mismatch. Any field added to the constructor needs a matching line here and in hashCode.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            // Safe to cast, because the class check one statement earlier already rejected
            // anything that is not a ProductListDarkDest.
            other as ProductListDarkDest

            if (this.sortByField != other.sortByField) return false
            if (this.sortByDir != other.sortByDir) return false
            if (this.color != other.color) return false
            if (this.collection != other.collection) return false
            if (this.style != other.style) return false
            if (this.size != other.size) return false
            if (this.ccsToBoost != other.ccsToBoost) return false
            if (this.fit != other.fit) return false
            if (this.stretch != other.stretch) return false
            if (this.coverage != other.coverage) return false
            if (this.occasion != other.occasion) return false
            if (this.rise != other.rise) return false
            if (this.activity != other.activity) return false
            if (this.wash != other.wash) return false
            if (this.length != other.length) return false
            if (this.legShape != other.legShape) return false
            if (this.details != other.details) return false
            if (this.performanceTechnology != other.performanceTechnology) return false
            if (this.fabricMaterial != other.fabricMaterial) return false
            if (this.destruction != other.destruction) return false
            if (this.neckline != other.neckline) return false
            if (this.supportType != other.supportType) return false
            if (this.braType != other.braType) return false
            if (this.sleeveType != other.sleeveType) return false
            if (this.popularSearches != other.popularSearches) return false
            if (this.packageQuantity != other.packageQuantity) return false
            if (this.pregnancyStage != other.pregnancyStage) return false
            if (this.panelType != other.panelType) return false
            if (this.sleeveLength != other.sleeveLength) return false
            if (this.price != other.price) return false
            if (this.categoryId != other.categoryId) return false
            if (this.keyword != other.keyword) return false
            if (this.childCategoryName != other.childCategoryName) return false
            if (this.departmentName != other.departmentName) return false
            if (this.departmentCategory != other.departmentCategory) return false
            if (this.comesFromSearch != other.comesFromSearch) return false
            if (this.productSource != other.productSource) return false
            if (this.departmentParentCategory != other.departmentParentCategory) return false
            if (this.plpSource != other.plpSource) return false
            if (this.departmentSearch != other.departmentSearch) return false
            if (this.searchType != other.searchType) return false
            if (this.trendingSearchCount != other.trendingSearchCount) return false
            if (this.searchSource != other.searchSource) return false
            // navType is the final field. Reaching the return below means all 44 fields matched.
            if (this.navType != other.navType) return false

            return true
        }

        // The fields are hashed in this class's own order, so a ProductListDarkDest and a
        // ProductListDest with equal shared values generally get different hashes. That never
        // conflicts with equals, which requires the same class anyway.
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + this.sortByField.hashCode()
            result = 31 * result + this.sortByDir.hashCode()
            result = 31 * result + this.color.hashCode()
            result = 31 * result + this.collection.hashCode()
            result = 31 * result + this.style.hashCode()
            result = 31 * result + this.size.hashCode()
            result = 31 * result + this.ccsToBoost.hashCode()
            result = 31 * result + this.fit.hashCode()
            result = 31 * result + this.stretch.hashCode()
            result = 31 * result + this.coverage.hashCode()
            result = 31 * result + this.occasion.hashCode()
            result = 31 * result + this.rise.hashCode()
            result = 31 * result + this.activity.hashCode()
            result = 31 * result + this.wash.hashCode()
            result = 31 * result + this.length.hashCode()
            result = 31 * result + this.legShape.hashCode()
            result = 31 * result + this.details.hashCode()
            result = 31 * result + this.performanceTechnology.hashCode()
            result = 31 * result + this.fabricMaterial.hashCode()
            result = 31 * result + this.destruction.hashCode()
            result = 31 * result + this.neckline.hashCode()
            result = 31 * result + this.supportType.hashCode()
            result = 31 * result + this.braType.hashCode()
            result = 31 * result + this.sleeveType.hashCode()
            result = 31 * result + this.popularSearches.hashCode()
            result = 31 * result + this.packageQuantity.hashCode()
            result = 31 * result + this.pregnancyStage.hashCode()
            result = 31 * result + this.panelType.hashCode()
            result = 31 * result + this.sleeveLength.hashCode()
            result = 31 * result + this.price.hashCode()
            result = 31 * result + this.categoryId.hashCode()
            result = 31 * result + this.keyword.hashCode()
            result = 31 * result + this.childCategoryName.hashCode()
            result = 31 * result + this.departmentName.hashCode()
            result = 31 * result + this.departmentCategory.hashCode()
            result = 31 * result + this.comesFromSearch.hashCode()
            result = 31 * result + this.productSource.hashCode()
            result = 31 * result + this.departmentParentCategory.hashCode()
            result = 31 * result + this.plpSource.hashCode()
            result = 31 * result + this.departmentSearch.hashCode()
            result = 31 * result + this.searchType.hashCode()
            result = 31 * result + this.trendingSearchCount.hashCode()
            result = 31 * result + this.searchSource.hashCode()
            result = 31 * result + this.navType.hashCode()
            return result
        }

        // Label ActionFeaturedDestToProductListDarkDest, with the fields in constructor order,
        // which is also the order they enter the Bundle.
        override fun toString(): String =
            "ActionFeaturedDestToProductListDarkDest(sortByField=${sortByField}, sortByDir=${sortByDir}, color=${color}, collection=${collection}, style=${style}, size=${size}, ccsToBoost=${ccsToBoost}, fit=${fit}, stretch=${stretch}, coverage=${coverage}, occasion=${occasion}, rise=${rise}, activity=${activity}, wash=${wash}, length=${length}, legShape=${legShape}, details=${details}, performanceTechnology=${performanceTechnology}, fabricMaterial=${fabricMaterial}, destruction=${destruction}, neckline=${neckline}, supportType=${supportType}, braType=${braType}, sleeveType=${sleeveType}, popularSearches=${popularSearches}, packageQuantity=${packageQuantity}, pregnancyStage=${pregnancyStage}, panelType=${panelType}, sleeveLength=${sleeveLength}, price=${price}, categoryId=${categoryId}, keyword=${keyword}, childCategoryName=${childCategoryName}, departmentName=${departmentName}, departmentCategory=${departmentCategory}, comesFromSearch=${comesFromSearch}, productSource=${productSource}, departmentParentCategory=${departmentParentCategory}, plpSource=${plpSource}, departmentSearch=${departmentSearch}, searchType=${searchType}, trendingSearchCount=${trendingSearchCount}, searchSource=${searchSource}, navType=${navType})"
    }

    /**
     * Arguments for the product detail action: 26 fields, seven of them Boolean. Unlike the list
     * classes, the constructor declares no defaults, so every value has to be supplied.
     * newProductDetailDest is where the defaults are, including loadProductRecommendations = true.
     */
    private class ProductDetailDest(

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
        val keyword: String?,
        val searchText: String?,
        val isFromSearch: Boolean,
        val parentCategoryName: String?,
        val fromEmptyBag: Boolean,
        val screenAppAnalytics: String?,
        val productIdForFavorites: String?,
        val comesFromPLP: Boolean,
        val comesFromColorSwatches: Boolean,
        val showModelToggleSlider: Boolean,
        val comesFromScreen: String?,
        val navType: String?,
        val styleId: String?,
    ) : NavDirections {
        /**
         * A constant id that the getter returns on every read. It is the only thing besides the
         * argument set that separates this class from ProductDetailDarkDest at navigation time.
         */
        override val actionId: Int get() = R.id.action_featured_dest_to_product_detail_dest

        /**
         * A fresh Bundle on every read, as in the list classes, holding 26 keys: seven Booleans
         * and nineteen Strings, some of which may be null.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("productId", this@ProductDetailDest.productId)
            putString("productSource", this@ProductDetailDest.productSource)
            putString("brand", this@ProductDetailDest.brand)
            // Split over two lines only for width. It is a single putBoolean under the key
            // loadProductRecommendations.
            putBoolean("loadProductRecommendations",
                this@ProductDetailDest.loadProductRecommendations)
            // recommendationPositionInCarousel is stored as a nullable String, not a number, so
            // the reader gets text back.
            putString("recommendationPositionInCarousel",
                this@ProductDetailDest.recommendationPositionInCarousel)
            putString("recommendationSchemeId", this@ProductDetailDest.recommendationSchemeId)
            putString("categoryName", this@ProductDetailDest.categoryName)
            putString("subcategoryName", this@ProductDetailDest.subcategoryName)
            putString("subcategoryId", this@ProductDetailDest.subcategoryId)
            putString("allSizePlacement", this@ProductDetailDest.allSizePlacement)
            // isFavorite always has a value, since Boolean cannot be null. The reader gets false
            // whenever the caller did not say otherwise.
            putBoolean("isFavorite", this@ProductDetailDest.isFavorite)
            putString("name", this@ProductDetailDest.name)
            putString("imageUrl", this@ProductDetailDest.imageUrl)
            putString("keyword", this@ProductDetailDest.keyword)
            putString("searchText", this@ProductDetailDest.searchText)
            // isFromSearch is a separate Boolean from the nullable keyword and searchText. All
            // three are sent independently, and nothing here checks that they agree.
            putBoolean("isFromSearch", this@ProductDetailDest.isFromSearch)
            putString("parentCategoryName", this@ProductDetailDest.parentCategoryName)
            putBoolean("fromEmptyBag", this@ProductDetailDest.fromEmptyBag)
            putString("screenAppAnalytics", this@ProductDetailDest.screenAppAnalytics)
            // productIdForFavorites is stored under its own key next to productId, and the two
            // values are never compared or derived from each other here.
            putString("productIdForFavorites", this@ProductDetailDest.productIdForFavorites)
            putBoolean("comesFromPLP", this@ProductDetailDest.comesFromPLP)
            putBoolean("comesFromColorSwatches", this@ProductDetailDest.comesFromColorSwatches)
            putBoolean("showModelToggleSlider", this@ProductDetailDest.showModelToggleSlider)
            putString("comesFromScreen", this@ProductDetailDest.comesFromScreen)
            putString("navType", this@ProductDetailDest.navType)
            // styleId is the last key, and it may be null.
            putString("styleId", this@ProductDetailDest.styleId)
        }

        /**
         * Compares all 26 fields in declaration order and returns false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ProductDetailDest

            // productId is nullable, so two destinations built with a null productId still compare
            // equal when the remaining fields match.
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
         * The same 31-based rolling hash over all 26 fields. With productId, productSource and
         * brand all null the result is still 0 when loadProductRecommendations is reached, and a
         * true value there makes it 1231.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + this.productId.hashCode()
            result = 31 * result + this.productSource.hashCode()
            result = 31 * result + this.brand.hashCode()
            result = 31 * result + this.loadProductRecommendations.hashCode()
            result = 31 * result + this.recommendationPositionInCarousel.hashCode()
            result = 31 * result + this.recommendationSchemeId.hashCode()
            result = 31 * result + this.categoryName.hashCode()
            result = 31 * result + this.subcategoryName.hashCode()
            result = 31 * result + this.subcategoryId.hashCode()
            result = 31 * result + this.allSizePlacement.hashCode()
            result = 31 * result + this.isFavorite.hashCode()
            result = 31 * result + this.name.hashCode()
            result = 31 * result + this.imageUrl.hashCode()
            result = 31 * result + this.keyword.hashCode()
            result = 31 * result + this.searchText.hashCode()
            result = 31 * result + this.isFromSearch.hashCode()
            result = 31 * result + this.parentCategoryName.hashCode()
            result = 31 * result + this.fromEmptyBag.hashCode()
            result = 31 * result + this.screenAppAnalytics.hashCode()
            result = 31 * result + this.productIdForFavorites.hashCode()
            result = 31 * result + this.comesFromPLP.hashCode()
            result = 31 * result + this.comesFromColorSwatches.hashCode()
            result = 31 * result + this.showModelToggleSlider.hashCode()
            result = 31 * result + this.comesFromScreen.hashCode()
            result = 31 * result + this.navType.hashCode()
            result = 31 * result + this.styleId.hashCode()
            return result
        }

        /**
         * Label ActionFeaturedDestToProductDetailDest, followed by every field. Nullable fields
         * print the text null.
         */
        override fun toString(): String =
            "ActionFeaturedDestToProductDetailDest(productId=${productId}, productSource=${productSource}, brand=${brand}, loadProductRecommendations=${loadProductRecommendations}, recommendationPositionInCarousel=${recommendationPositionInCarousel}, recommendationSchemeId=${recommendationSchemeId}, categoryName=${categoryName}, subcategoryName=${subcategoryName}, subcategoryId=${subcategoryId}, allSizePlacement=${allSizePlacement}, isFavorite=${isFavorite}, name=${name}, imageUrl=${imageUrl}, keyword=${keyword}, searchText=${searchText}, isFromSearch=${isFromSearch}, parentCategoryName=${parentCategoryName}, fromEmptyBag=${fromEmptyBag}, screenAppAnalytics=${screenAppAnalytics}, productIdForFavorites=${productIdForFavorites}, comesFromPLP=${comesFromPLP}, comesFromColorSwatches=${comesFromColorSwatches}, showModelToggleSlider=${showModelToggleSlider}, comesFromScreen=${comesFromScreen}, navType=${navType}, styleId=${styleId})"
    }

    /**
     * Arguments for the product_detail_dark_dest action: the 26 fields of ProductDetailDest plus
     * imagePlacement, a non-null String, and imagesId, 28 in all. isFromSearch,
     * parentCategoryName, searchText and keyword appear in a different order than in
     * ProductDetailDest. Like that class, the constructor has no defaults.
     */
    private class ProductDetailDarkDest(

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
         * A different action id from ProductDetailDest, so equal-looking product arguments still
         * travel along a separate action.
         */
        override val actionId: Int get() = R.id.action_featured_dest_to_product_detail_dark_dest

        /**
         * A new Bundle on each read, with 28 keys. The 26 it shares with ProductDetailDest use
         * identical key strings.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("productId", this@ProductDetailDarkDest.productId)
            putString("productSource", this@ProductDetailDarkDest.productSource)
            putString("brand", this@ProductDetailDarkDest.brand)
            putBoolean("loadProductRecommendations",
                this@ProductDetailDarkDest.loadProductRecommendations)
            putString("recommendationPositionInCarousel",
                this@ProductDetailDarkDest.recommendationPositionInCarousel)
            putString("recommendationSchemeId", this@ProductDetailDarkDest.recommendationSchemeId)
            putString("categoryName", this@ProductDetailDarkDest.categoryName)
            putString("subcategoryName", this@ProductDetailDarkDest.subcategoryName)
            putString("subcategoryId", this@ProductDetailDarkDest.subcategoryId)
            putString("allSizePlacement", this@ProductDetailDarkDest.allSizePlacement)
            putBoolean("isFavorite", this@ProductDetailDarkDest.isFavorite)
            putString("name", this@ProductDetailDarkDest.name)
            putString("imageUrl", this@ProductDetailDarkDest.imageUrl)
            // isFromSearch is placed earlier than in ProductDetailDest. Bundle lookup is by key,
            // so the reader is unaffected.
            putBoolean("isFromSearch", this@ProductDetailDarkDest.isFromSearch)
            putString("parentCategoryName", this@ProductDetailDarkDest.parentCategoryName)
            putString("searchText", this@ProductDetailDarkDest.searchText)
            putString("keyword", this@ProductDetailDarkDest.keyword)
            putBoolean("fromEmptyBag", this@ProductDetailDarkDest.fromEmptyBag)
            putString("screenAppAnalytics", this@ProductDetailDarkDest.screenAppAnalytics)
            putString("productIdForFavorites", this@ProductDetailDarkDest.productIdForFavorites)
            putBoolean("comesFromPLP", this@ProductDetailDarkDest.comesFromPLP)
            putBoolean("comesFromColorSwatches", this@ProductDetailDarkDest.comesFromColorSwatches)
            putBoolean("showModelToggleSlider", this@ProductDetailDarkDest.showModelToggleSlider)
            // imagePlacement is non-null, so this key always holds a String. The Factory default
            // is the empty value.
            putString("imagePlacement", this@ProductDetailDarkDest.imagePlacement)
            putString("comesFromScreen", this@ProductDetailDarkDest.comesFromScreen)
            // imagesId is nullable and may be stored as null.
            putString("imagesId", this@ProductDetailDarkDest.imagesId)
            putString("navType", this@ProductDetailDarkDest.navType)
            putString("styleId", this@ProductDetailDarkDest.styleId)
        }

        /**
         * Walks the 28 fields in this class's declaration order, exiting at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ProductDetailDarkDest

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
            // imagePlacement cannot be null, so this comparison is plain String equality.
            if (this.imagePlacement != other.imagePlacement) return false
            if (this.comesFromScreen != other.comesFromScreen) return false
            if (this.imagesId != other.imagesId) return false
            if (this.navType != other.navType) return false
            if (this.styleId != other.styleId) return false

            return true
        }

        /**
         * The same 31-based hash as the other classes, with 28 steps in the order declared above.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + this.productId.hashCode()
            result = 31 * result + this.productSource.hashCode()
            result = 31 * result + this.brand.hashCode()
            result = 31 * result + this.loadProductRecommendations.hashCode()
            result = 31 * result + this.recommendationPositionInCarousel.hashCode()
            result = 31 * result + this.recommendationSchemeId.hashCode()
            result = 31 * result + this.categoryName.hashCode()
            result = 31 * result + this.subcategoryName.hashCode()
            result = 31 * result + this.subcategoryId.hashCode()
            result = 31 * result + this.allSizePlacement.hashCode()
            result = 31 * result + this.isFavorite.hashCode()
            result = 31 * result + this.name.hashCode()
            result = 31 * result + this.imageUrl.hashCode()
            result = 31 * result + this.isFromSearch.hashCode()
            result = 31 * result + this.parentCategoryName.hashCode()
            result = 31 * result + this.searchText.hashCode()
            result = 31 * result + this.keyword.hashCode()
            result = 31 * result + this.fromEmptyBag.hashCode()
            result = 31 * result + this.screenAppAnalytics.hashCode()
            result = 31 * result + this.productIdForFavorites.hashCode()
            result = 31 * result + this.comesFromPLP.hashCode()
            result = 31 * result + this.comesFromColorSwatches.hashCode()
            result = 31 * result + this.showModelToggleSlider.hashCode()
            // imagePlacement is non-null, so this calls String.hashCode directly, not the
            // null-tolerant extension.
            result = 31 * result + this.imagePlacement.hashCode()
            result = 31 * result + this.comesFromScreen.hashCode()
            result = 31 * result + this.imagesId.hashCode()
            result = 31 * result + this.navType.hashCode()
            result = 31 * result + this.styleId.hashCode()
            return result
        }

        /**
         * Label ActionFeaturedDestToProductDetailDarkDest, with all 28 fields.
         */
        override fun toString(): String =
            "ActionFeaturedDestToProductDetailDarkDest(productId=${productId}, productSource=${productSource}, brand=${brand}, loadProductRecommendations=${loadProductRecommendations}, recommendationPositionInCarousel=${recommendationPositionInCarousel}, recommendationSchemeId=${recommendationSchemeId}, categoryName=${categoryName}, subcategoryName=${subcategoryName}, subcategoryId=${subcategoryId}, allSizePlacement=${allSizePlacement}, isFavorite=${isFavorite}, name=${name}, imageUrl=${imageUrl}, isFromSearch=${isFromSearch}, parentCategoryName=${parentCategoryName}, searchText=${searchText}, keyword=${keyword}, fromEmptyBag=${fromEmptyBag}, screenAppAnalytics=${screenAppAnalytics}, productIdForFavorites=${productIdForFavorites}, comesFromPLP=${comesFromPLP}, comesFromColorSwatches=${comesFromColorSwatches}, showModelToggleSlider=${showModelToggleSlider}, imagePlacement=${imagePlacement}, comesFromScreen=${comesFromScreen}, imagesId=${imagesId}, navType=${navType}, styleId=${styleId})"
    }

    /**
     * A single nullable productDescription. The constructor default is never used through the
     * Factory, because newPromoProminenceBottomSheetDest always passes its argument explicitly and
     * has no default of its own, so a null from the caller arrives in the Bundle as null.
     */
    private class PromoProminenceBottomSheetDest(

        val productDescription: String? = "",
    ) : NavDirections {
        /**
         * A constant action id for the promo bottom sheet, read each time through the getter.
         */
        override val actionId: Int get() = R.id.action_featured_dest_to_promo_prominence_bottom_sheet_dest

        override val arguments: Bundle get() = Bundle().apply {
            // The only key in this Bundle. A null description is stored as a null value under it.
            putString("productDescription", this@PromoProminenceBottomSheetDest.productDescription)
        }

        /**
         * With a single field, equality reduces to the class check plus one nullable String
         * comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as PromoProminenceBottomSheetDest

            // Two nulls compare equal, so destinations built with a null description are
            // interchangeable.
            if (this.productDescription != other.productDescription) return false

            return true
        }

        /**
         * With one field, the hash is that field's hash directly, without the 31 multiplier: null
         * gives 0 and "a" gives 97.
         */
        override fun hashCode(): Int = this.productDescription.hashCode()

        /**
         * Label ActionFeaturedDestToPromoProminenceBottomSheetDest. A null description prints as
         * null.
         */
        override fun toString(): String =
            "ActionFeaturedDestToPromoProminenceBottomSheetDest(productDescription=${productDescription})"
    }

    /**
     * Two Booleans, both defaulting to false here and in newResetPasswordDest, so only four
     * distinct destinations of this class can exist.
     */
    private class ResetPasswordDest(

        val isMustResetPassword: Boolean = false,
        val showToolbar: Boolean = false,
    ) : NavDirections {
        /**
         * A constant id for the reset password action.
         */
        override val actionId: Int get() = R.id.action_featured_dest_to_reset_password_dest

        /**
         * Both values are stored with putBoolean, so the reader gets false for any flag the caller
         * left at its default.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putBoolean("isMustResetPassword", this@ResetPasswordDest.isMustResetPassword)
            putBoolean("showToolbar", this@ResetPasswordDest.showToolbar)
        }

        /**
         * Equal only when both flags match, since there are no other fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as ResetPasswordDest

            if (this.isMustResetPassword != other.isMustResetPassword) return false
            if (this.showToolbar != other.showToolbar) return false

            return true
        }

        /**
         * Worked example: with both flags false, the result goes 0 to 1237 to 31 * 1237 + 1237 =
         * 39584. With isMustResetPassword true and showToolbar false, it goes 1231 to 31 * 1231 +
         * 1237 = 39398.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + this.isMustResetPassword.hashCode()
            result = 31 * result + this.showToolbar.hashCode()
            return result
        }

        /**
         * Label ActionFeaturedDestToResetPasswordDest, with both flags printed as true or false.
         */
        override fun toString(): String =
            "ActionFeaturedDestToResetPasswordDest(isMustResetPassword=${isMustResetPassword}, showToolbar=${showToolbar})"
    }

    /**
     * Six arguments for the store selector action: an optional brand override, an Int storeId
     * defaulting to 0, an optional skuId, an optional array of MyBagUIModel.MyBagUIProductItem and
     * two Boolean flags.
     */
    private class StoreSelectorDest(

        val brandOverride: String? = null,
        val storeId: Int = 0,
        val skuId: String? = null,
        val productItems: Array<MyBagUIModel.MyBagUIProductItem>? = null,
        val fromMyBag: Boolean = false,
        val fromPDP: Boolean = false,
    ) : NavDirections {
        /**
         * A constant id for the store selector action.
         */
        override val actionId: Int get() = R.id.action_featured_dest_to_store_selector_dest

        /**
         * A fresh Bundle on each read. The array is put in by reference, alongside a String, an
         * Int, another String and two Booleans.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("brandOverride", this@StoreSelectorDest.brandOverride)
            // storeId goes in with putInt, so the reader has to use getInt. The default is 0.
            putInt("storeId", this@StoreSelectorDest.storeId)
            putString("skuId", this@StoreSelectorDest.skuId)
            // putParcelableArray takes an array of Parcelable, so MyBagUIProductItem has to
            // implement Parcelable for this line to build. A null array is stored as a null value
            // under the key.
            putParcelableArray("productItems", this@StoreSelectorDest.productItems)
            putBoolean("fromMyBag", this@StoreSelectorDest.fromMyBag)
            putBoolean("fromPDP", this@StoreSelectorDest.fromPDP)
        }

        /**
         * Compares the six fields in order and stops at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as StoreSelectorDest

            if (this.brandOverride != other.brandOverride) return false
            if (this.storeId != other.storeId) return false
            if (this.skuId != other.skuId) return false
            if (this.productItems != other.productItems) return false
            if (this.fromMyBag != other.fromMyBag) return false
            if (this.fromPDP != other.fromPDP) return false

            return true
        }

        /**
         * The scalar fields use ordinary hashCode, and the array goes through contentHashCode,
         * mixed with the same 31 multiplier.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + this.brandOverride.hashCode()
            result = 31 * result + this.storeId.hashCode()
            result = 31 * result + this.skuId.hashCode()
            // contentHashCode combines the elements' own hashCode values, so the result depends on
            // MyBagUIProductItem.hashCode. The overload with a nullable receiver returns 0 for a
            // null array.
            result = 31 * result + this.productItems.contentHashCode()
            result = 31 * result + this.fromMyBag.hashCode()
            result = 31 * result + this.fromPDP.hashCode()
            return result
        }

        /**
         * contentToString prints each element's toString inside brackets, instead of the array's
         * identity string.
         */
        override fun toString(): String =
            "ActionFeaturedDestToStoreSelectorDest(brandOverride=${brandOverride}, storeId=${storeId}, skuId=${skuId}, productItems=${productItems.contentToString()}, fromMyBag=${fromMyBag}, fromPDP=${fromPDP})"
    }

    /**
     * Four non-null Strings for the web view action, each defaulting to empty in the constructor.
     */
    private class WebViewDest(

        val url: String = "",
        val title: String = "",
        val screen: String = "",
        val videoName: String = "",
    ) : NavDirections {
        /**
         * A constant id for the web view action, shared by every WebViewDest regardless of its
         * url.
         */
        override val actionId: Int get() = R.id.action_featured_dest_to_web_view_dest

        /**
         * All four values are non-null Strings, so each key always holds a String.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("url", this@WebViewDest.url)
            putString("title", this@WebViewDest.title)
            putString("screen", this@WebViewDest.screen)
            putString("videoName", this@WebViewDest.videoName)
        }

        /**
         * Equal only when url, title, screen and videoName all match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as WebViewDest

            if (this.url != other.url) return false
            if (this.title != other.title) return false
            if (this.screen != other.screen) return false
            if (this.videoName != other.videoName) return false

            return true
        }

        /**
         * Worked example: url "a", title "b", screen "c", videoName "d" gives 97, then 31 * 97 +
         * 98 = 3105, then 31 * 3105 + 99 = 96354, then 31 * 96354 + 100 = 2987074.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + this.url.hashCode()
            result = 31 * result + this.title.hashCode()
            result = 31 * result + this.screen.hashCode()
            result = 31 * result + this.videoName.hashCode()
            return result
        }

        /**
         * Label ActionFeaturedDestToWebViewDest, with the four strings printed unquoted.
         */
        override fun toString(): String =
            "ActionFeaturedDestToWebViewDest(url=${url}, title=${title}, screen=${screen}, videoName=${videoName})"
    }

    /**
     * Holds one optional array of DiscoverParcelable and nothing else.
     */
    private class NativePeldeToDest(

        val discoverList: Array<DiscoverParcelable>? = null,
    ) : NavDirections {
        /**
         * Its id is action_native_promo_drawer_dest, not one of the action_featured_dest_to ids
         * the other classes use.
         */
        override val actionId: Int get() = R.id.action_native_promo_drawer_dest

        override val arguments: Bundle get() = Bundle().apply {
            // putParcelableArray stores the DiscoverParcelable array under discoverList, or a null
            // value when the array is null.
            putParcelableArray("discoverList", this@NativePeldeToDest.discoverList)
        }

        /**
         * Only one field to compare after the class check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as NativePeldeToDest

            if (this.discoverList != other.discoverList) return false

            return true
        }

        /**
         * contentHashCode hashes the array by its elements' hashCode values and gives 0 when the
         * array is null.
         */
        override fun hashCode(): Int = this.discoverList.contentHashCode()

        /**
         * The label is ActionNativePeldeToDest. contentToString shows the items, or "null"
         * when the array is null.
         */
        override fun toString(): String =
            "ActionNativePeldeToDest(discoverList=${discoverList.contentToString()})"
    }

    /**
     * The only way to obtain the private destination classes from outside. Every factory returns
     * NavDirections, so callers cannot depend on a concrete type. The new* functions build the private
     * classes above. The build* functions delegate to ComingFromActions and never pass through
     * these private classes.
     */
    companion object Factory {

        /**
         * Every parameter mirrors a ProductListDest field with the same default and is forwarded
         * by name. The return type is NavDirections, so callers never see ProductListDest. A new
         * default must be changed here, because the class defaults are bypassed when every
         * argument is passed explicitly.
         */
        fun newProductListDest(
            sortByField: String? = null,
            sortByDir: String? = null,
            color: String? = null,
            collection: String? = null,
            style: String? = null,
            size: String? = null,
            ccsToBoost: String? = null,
            occasion: String? = null,
            rise: String? = null,
            activity: String? = null,
            fit: String? = null,
            stretch: String? = null,
            coverage: String? = null,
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
            departmentName: String = "",
            newArrivalMenu: String = "",
            childCategoryName: String = "",
            departmentCategory: String = "",
            comesFromSearch: Boolean = false,
            productSource: String? = null,
            departmentParentCategory: String? = null,
            plpSource: String = "",
            departmentSearch: Boolean = false,
            searchType: String = "natural",
            trendingSearchCount: Int = 0,
            searchSource: String = "",
            redirectEnabled: String? = null,
            navType: String? = null,
        ): NavDirections = ProductListDest(
            sortByField = sortByField,
            sortByDir = sortByDir,
            color = color,
            collection = collection,
            style = style,
            size = size,
            ccsToBoost = ccsToBoost,
            occasion = occasion,
            rise = rise,
            activity = activity,
            fit = fit,
            stretch = stretch,
            coverage = coverage,
            wash = wash,
            length = length,
            legShape = legShape,
            details = details,
            performanceTechnology = performanceTechnology,
            fabricMaterial = fabricMaterial,
            destruction = destruction,
            neckline = neckline,
            supportType = supportType,
            braType = braType,
            sleeveType = sleeveType,
            popularSearches = popularSearches,
            packageQuantity = packageQuantity,
            pregnancyStage = pregnancyStage,
            panelType = panelType,
            sleeveLength = sleeveLength,
            price = price,
            categoryId = categoryId,
            keyword = keyword,
            departmentName = departmentName,
            newArrivalMenu = newArrivalMenu,
            childCategoryName = childCategoryName,
            departmentCategory = departmentCategory,
            comesFromSearch = comesFromSearch,
            productSource = productSource,
            departmentParentCategory = departmentParentCategory,
            plpSource = plpSource,
            departmentSearch = departmentSearch,
            searchType = searchType,
            trendingSearchCount = trendingSearchCount,
            searchSource = searchSource,
            redirectEnabled = redirectEnabled,
            navType = navType
        )

        /**
         * The dark-variant twin of newProductListDest. It takes the 44 ProductListDarkDest
         * arguments with the same defaults, so passing newArrivalMenu or redirectEnabled here does
         * not compile.
         */
        fun newProductListDarkDest(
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
        ): NavDirections = ProductListDarkDest(
            sortByField = sortByField,
            sortByDir = sortByDir,
            color = color,
            collection = collection,
            style = style,
            size = size,
            ccsToBoost = ccsToBoost,
            fit = fit,
            stretch = stretch,
            coverage = coverage,
            occasion = occasion,
            rise = rise,
            activity = activity,
            wash = wash,
            length = length,
            legShape = legShape,
            details = details,
            performanceTechnology = performanceTechnology,
            fabricMaterial = fabricMaterial,
            destruction = destruction,
            neckline = neckline,
            supportType = supportType,
            braType = braType,
            sleeveType = sleeveType,
            popularSearches = popularSearches,
            packageQuantity = packageQuantity,
            pregnancyStage = pregnancyStage,
            panelType = panelType,
            sleeveLength = sleeveLength,
            price = price,
            categoryId = categoryId,
            keyword = keyword,
            childCategoryName = childCategoryName,
            departmentName = departmentName,
            departmentCategory = departmentCategory,
            comesFromSearch = comesFromSearch,
            productSource = productSource,
            departmentParentCategory = departmentParentCategory,
            plpSource = plpSource,
            departmentSearch = departmentSearch,
            searchType = searchType,
            trendingSearchCount = trendingSearchCount,
            searchSource = searchSource,
            navType = navType
        )

        /**
         * productId has no default, so every caller has to pass it, although it may be null.
         * loadProductRecommendations defaults to true, while the other six Booleans default to
         * false.
         */
        fun newProductDetailDest(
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
        ): NavDirections = ProductDetailDest(
            productId = productId,
            productSource = productSource,
            brand = brand,
            loadProductRecommendations = loadProductRecommendations,
            recommendationPositionInCarousel = recommendationPositionInCarousel,
            recommendationSchemeId = recommendationSchemeId,
            categoryName = categoryName,
            subcategoryName = subcategoryName,
            subcategoryId = subcategoryId,
            allSizePlacement = allSizePlacement,
            isFavorite = isFavorite,
            name = name,
            imageUrl = imageUrl,
            keyword = keyword,
            searchText = searchText,
            isFromSearch = isFromSearch,
            parentCategoryName = parentCategoryName,
            fromEmptyBag = fromEmptyBag,
            screenAppAnalytics = screenAppAnalytics,
            productIdForFavorites = productIdForFavorites,
            comesFromPLP = comesFromPLP,
            comesFromColorSwatches = comesFromColorSwatches,
            showModelToggleSlider = showModelToggleSlider,
            comesFromScreen = comesFromScreen,
            navType = navType,
            styleId = styleId
        )

        /**
         * The same defaults as newProductDetailDest plus imagePlacement, defaulting to the empty
         * String, and imagesId, defaulting to null. It takes keyword and searchText in
         * ProductDetailDarkDest's order, which matters only to positional calls.
         */
        fun newProductDetailDarkDest(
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
        ): NavDirections = ProductDetailDarkDest(
            productId = productId,
            productSource = productSource,
            brand = brand,
            loadProductRecommendations = loadProductRecommendations,
            recommendationPositionInCarousel = recommendationPositionInCarousel,
            recommendationSchemeId = recommendationSchemeId,
            categoryName = categoryName,
            subcategoryName = subcategoryName,
            subcategoryId = subcategoryId,
            allSizePlacement = allSizePlacement,
            isFavorite = isFavorite,
            name = name,
            imageUrl = imageUrl,
            isFromSearch = isFromSearch,
            parentCategoryName = parentCategoryName,
            searchText = searchText,
            keyword = keyword,
            fromEmptyBag = fromEmptyBag,
            screenAppAnalytics = screenAppAnalytics,
            productIdForFavorites = productIdForFavorites,
            comesFromPLP = comesFromPLP,
            comesFromColorSwatches = comesFromColorSwatches,
            showModelToggleSlider = showModelToggleSlider,
            imagePlacement = imagePlacement,
            comesFromScreen = comesFromScreen,
            imagesId = imagesId,
            navType = navType,
            styleId = styleId
        )

        /**
         * No default, so callers state the description explicitly, and a null passed here reaches
         * the Bundle as null.
         */
        fun newPromoProminenceBottomSheetDest(productDescription: String?): NavDirections =
            PromoProminenceBottomSheetDest(productDescription = productDescription)

        /**
         * Both flags default to false and are forwarded by name unchanged.
         */
        fun newResetPasswordDest(
            isMustResetPassword: Boolean = false,
            showToolbar: Boolean = false,
        ): NavDirections = ResetPasswordDest(
            isMustResetPassword = isMustResetPassword,
            showToolbar = showToolbar
        )

        /**
         * Forwards all six values by name. The array reference is passed through to
         * StoreSelectorDest as given.
         */
        fun newStoreSelectorDest(
            brandOverride: String? = null,
            storeId: Int = 0,
            skuId: String? = null,
            productItems: Array<MyBagUIModel.MyBagUIProductItem>? = null,
            fromMyBag: Boolean = false,
            fromPDP: Boolean = false,
        ): NavDirections = StoreSelectorDest(
            brandOverride = brandOverride,
            storeId = storeId,
            skuId = skuId,
            productItems = productItems,
            fromMyBag = fromMyBag,
            fromPDP = fromPDP
        )

        /**
         * Unlike the WebViewDest constructor and buildWebViewDest, this function declares no
         * defaults, so all four strings have to be supplied.
         */
        fun newWebViewDest(
            url: String,
            title: String,
            screen: String,
            videoName: String
        ): NavDirections = WebViewDest(
            url = url,
            title = title,
            screen = screen,
            videoName = videoName
        )

        /**
         * The same parameters and defaults as newProductListDest, forwarded by name to
         * ComingFromActions.productListDest, whose result is returned unchanged. The class, action
         * id and Bundle of that result come from ComingFromActions, so none of ProductListDest's
         * equals, hashCode or Bundle code applies to it.
         */
        fun buildComingFromProductListDest(
            sortByField: String? = null,
            sortByDir: String? = null,
            color: String? = null,
            collection: String? = null,
            style: String? = null,
            size: String? = null,
            ccsToBoost: String? = null,
            occasion: String? = null,
            rise: String? = null,
            activity: String? = null,
            fit: String? = null,
            stretch: String? = null,
            coverage: String? = null,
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
            departmentName: String = "",
            newArrivalMenu: String = "",
            childCategoryName: String = "",
            departmentCategory: String = "",
            comesFromSearch: Boolean = false,
            productSource: String? = null,
            departmentParentCategory: String? = null,
            plpSource: String = "",
            departmentSearch: Boolean = false,
            searchType: String = "natural",
            trendingSearchCount: Int = 0,
            searchSource: String = "",
            redirectEnabled: String? = null,
            navType: String? = null,
        ): NavDirections = ComingFromActions.productListDest(
            sortByField = sortByField,
            sortByDir = sortByDir,
            color = color,
            collection = collection,
            style = style,
            size = size,
            ccsToBoost = ccsToBoost,
            occasion = occasion,
            rise = rise,
            activity = activity,
            fit = fit,
            stretch = stretch,
            coverage = coverage,
            wash = wash,
            length = length,
            legShape = legShape,
            details = details,
            performanceTechnology = performanceTechnology,
            fabricMaterial = fabricMaterial,
            destruction = destruction,
            neckline = neckline,
            supportType = supportType,
            braType = braType,
            sleeveType = sleeveType,
            popularSearches = popularSearches,
            packageQuantity = packageQuantity,
            pregnancyStage = pregnancyStage,
            panelType = panelType,
            sleeveLength = sleeveLength,
            price = price,
            categoryId = categoryId,
            keyword = keyword,
            departmentName = departmentName,
            newArrivalMenu = newArrivalMenu,
            childCategoryName = childCategoryName,
            departmentCategory = departmentCategory,
            comesFromSearch = comesFromSearch,
            productSource = productSource,
            departmentParentCategory = departmentParentCategory,
            plpSource = plpSource,
            departmentSearch = departmentSearch,
            searchType = searchType,
            trendingSearchCount = trendingSearchCount,
            searchSource = searchSource,
            redirectEnabled = redirectEnabled,
            navType = navType
        )

        /**
         * Mirrors newProductListDarkDest's 44 parameters and defaults and hands them by name to
         * ComingFromActions.productListDarkDest, returning its result directly.
         */
        fun buildComingFromProductListDarkDest(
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
        ): NavDirections = ComingFromActions.productListDarkDest(
            sortByField = sortByField,
            sortByDir = sortByDir,
            color = color,
            collection = collection,
            style = style,
            size = size,
            ccsToBoost = ccsToBoost,
            fit = fit,
            stretch = stretch,
            coverage = coverage,
            occasion = occasion,
            rise = rise,
            activity = activity,
            wash = wash,
            length = length,
            legShape = legShape,
            details = details,
            performanceTechnology = performanceTechnology,
            fabricMaterial = fabricMaterial,
            destruction = destruction,
            neckline = neckline,
            supportType = supportType,
            braType = braType,
            sleeveType = sleeveType,
            popularSearches = popularSearches,
            packageQuantity = packageQuantity,
            pregnancyStage = pregnancyStage,
            panelType = panelType,
            sleeveLength = sleeveLength,
            price = price,
            categoryId = categoryId,
            keyword = keyword,
            childCategoryName = childCategoryName,
            departmentName = departmentName,
            departmentCategory = departmentCategory,
            comesFromSearch = comesFromSearch,
            productSource = productSource,
            departmentParentCategory = departmentParentCategory,
            plpSource = plpSource,
            departmentSearch = departmentSearch,
            searchType = searchType,
            trendingSearchCount = trendingSearchCount,
            searchSource = searchSource,
            navType = navType
        )

        /**
         * Both arguments are passed positionally, so they bind to the first and second parameters
         * of ComingFromActions.departmentDest in that order.
         */
        fun buildDepartmentDest(departmentId: String = "", plpSource: String = ""):
                NavDirections = ComingFromActions.departmentDest(departmentId, plpSource)

        /**
         * The same parameters as newProductDetailDest, including the required productId and
         * loadProductRecommendations defaulting to true. All are forwarded by name to
         * ComingFromActions.productDetailDest.
         */
        fun buildProductDetailDest(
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
        ): NavDirections = ComingFromActions.productDetailDest(
            productId = productId,
            productSource = productSource,
            brand = brand,
            loadProductRecommendations = loadProductRecommendations,
            recommendationPositionInCarousel = recommendationPositionInCarousel,
            recommendationSchemeId = recommendationSchemeId,
            categoryName = categoryName,
            subcategoryName = subcategoryName,
            subcategoryId = subcategoryId,
            allSizePlacement = allSizePlacement,
            isFavorite = isFavorite,
            name = name,
            imageUrl = imageUrl,
            keyword = keyword,
            searchText = searchText,
            isFromSearch = isFromSearch,
            parentCategoryName = parentCategoryName,
            fromEmptyBag = fromEmptyBag,
            screenAppAnalytics = screenAppAnalytics,
            productIdForFavorites = productIdForFavorites,
            comesFromPLP = comesFromPLP,
            comesFromColorSwatches = comesFromColorSwatches,
            showModelToggleSlider = showModelToggleSlider,
            comesFromScreen = comesFromScreen,
            navType = navType,
            styleId = styleId
        )

        /**
         * The same 28 parameters as newProductDetailDarkDest, forwarded by name to
         * ComingFromActions.productDetailDarkDest and returned as given.
         */
        fun buildProductDetailDarkDest(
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
        ): NavDirections = ComingFromActions.productDetailDarkDest(
            productId = productId,
            productSource = productSource,
            brand = brand,
            loadProductRecommendations = loadProductRecommendations,
            recommendationPositionInCarousel = recommendationPositionInCarousel,
            recommendationSchemeId = recommendationSchemeId,
            categoryName = categoryName,
            subcategoryName = subcategoryName,
            subcategoryId = subcategoryId,
            allSizePlacement = allSizePlacement,
            isFavorite = isFavorite,
            name = name,
            imageUrl = imageUrl,
            isFromSearch = isFromSearch,
            parentCategoryName = parentCategoryName,
            searchText = searchText,
            keyword = keyword,
            fromEmptyBag = fromEmptyBag,
            screenAppAnalytics = screenAppAnalytics,
            productIdForFavorites = productIdForFavorites,
            comesFromPLP = comesFromPLP,
            comesFromColorSwatches = comesFromColorSwatches,
            showModelToggleSlider = showModelToggleSlider,
            imagePlacement = imagePlacement,
            comesFromScreen = comesFromScreen,
            imagesId = imagesId,
            navType = navType,
            styleId = styleId
        )

        /**
         * Takes the same four String parameters as buildWebViewDest and differs only in calling
         * ComingFromActions.videoWebViewDest. The arguments are passed positionally, so their
         * order has to match that function's parameter list.
         */
        fun buildVideoWebViewDest(
            url: String = "",
            title: String = "",
            screen: String = "",
            videoName: String = ""
        ): NavDirections = ComingFromActions.videoWebViewDest(url, title, screen, videoName)

        /**
         * Defaults all four strings to empty, unlike newWebViewDest, and passes them positionally
         * to ComingFromActions.webViewDest.
         */
        fun buildWebViewDest(
            url: String = "",
            title: String = "",
            screen: String = "",
            videoName: String = ""
        ): NavDirections = ComingFromActions.webViewDest(url, title, screen, videoName)

        /**
         * Passes the CardApplyDataHelperImpl.ComingFromType value unchanged to
         * ComingFromActions.cardApplyDest and returns its result.
         */
        fun buildCardApplyDest(comingFromType: CardApplyDataHelperImpl.ComingFromType):
                NavDirections = ComingFromActions.cardApplyDest(comingFromType)

        /**
         * ActionOnlyNavDirections carries only the action id, with an empty argument Bundle, and a
         * new instance is built on each call.
         */
        fun createEmptyDest(): NavDirections = ActionOnlyNavDirections(R.id.action_empty_dest)

        /**
         * discoverList defaults to null, so calling this with no argument yields a destination
         * whose discoverList key holds null.
         */
        fun newNativePeldeToDest(discoverList: Array<DiscoverParcelable>? = null): NavDirections
                = NativePeldeToDest(discoverList = discoverList)
    }
}
