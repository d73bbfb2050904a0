/*
 * Maps each filter kind to the query-string fragment it adds, and parses a lowercase id back to a
 * kind. getParam chooses the key by kind: most kinds use their own id, CATEGORY reuses STYLE's id,
 * FLEX_FACETS takes the key from the tag's query name, SIZE passes the tag's parent group to a
 * size-specific builder, and REVIEWSCORE builds a localized key from a fixed name. Kinds without a
 * branch produce an empty string.
 */
package com.valvirex.bronga.presentation.home.browse.shop.filter

import androidx.annotation.Keep
import app.filter.HorizontalFilterTag
import app.ui.LocaleProvider
import java.util.Locale
import queryparams.FilterParamFactory

@Keep
enum class FilterKey {
    STYLE, CATEGORY, SIZE, COLOR, COLLECTION, OCCASION, RISE, ACTIVITY, PRICE, WASH, LENGTH, LEGSHAPE, DEPARTMENT, CLEAR_ALL, FLEX_FACETS, REVIEWSCORE,
    SORTBY, FIT, STRETCH, COVERAGE, PERFORMANCETECHNOLOGY, DETAILS, FABRICMATERIAL, DESTRUCTION, NECKLINE, SUPPORTTYPE, PREGNANCYSTAGE, PANELTYPE, SLEEVELENGTH, BRATYPE, SLEEVETYPE, POPULARSEARCHES, PACKAGEQUANTITY, NONE;

    /**
     * The name lowercased with the root locale, so LEGSHAPE gives "legshape"; fromId matches
     * against this same form.
     */
    fun id(): String = name.lowercase(Locale.ROOT)

    // REVIEWSCORE uses a fixed param name; every other key uses its id.
    private fun paramNameForSpecialFilters(): String {
        return when (this) {
            REVIEWSCORE -> "reviewScore"
            else -> id()
        }
    }

    /**
     * isBloomReach matters only for SIZE, where it is passed on to the size builder; every other
     * branch ignores it.
     */
    fun getParam(filterTag: HorizontalFilterTag, isBloomReach: Boolean): String {
        return when (this) {
            FLEX_FACETS -> {
                // The key comes from the tag itself; if queryName is null, Kotlin's toString()
                // yields the text "null" instead of failing.
                FilterParamFactory.filterParam(key = filterTag.queryName.toString(), value = filterTag.value)
            }

            STYLE -> {
                FilterParamFactory.filterParam(key = this.id(), value = filterTag.value)
            }
            CATEGORY -> {
                // CATEGORY and STYLE tags both produce a param keyed "style", so the two cannot be
                // told apart in the query.
                FilterParamFactory.filterParam(key = STYLE.id(), value = filterTag.value)
            }
            SIZE -> {
                // A SIZE tag without a parent group contributes an empty string instead of a
                // param.
                filterTag.parentGroup?.let {
                    FilterParamFactory.sizeFilterParam(
                        key = it,
                        value = filterTag.value,
                        isBloomReach
                    )
                } ?: ""
            }
            COLOR -> FilterParamFactory.filterParam(key = COLOR.id(), value = filterTag.value)
            COLLECTION -> FilterParamFactory.filterParam(key = COLLECTION.id(), value = filterTag.value)
            OCCASION -> FilterParamFactory.filterParam(key = OCCASION.id(), value = filterTag.value)
            RISE -> FilterParamFactory.filterParam(key = RISE.id(), value = filterTag.value)
            ACTIVITY -> FilterParamFactory.filterParam(key = ACTIVITY.id(), value = filterTag.value)
            PRICE -> FilterParamFactory.filterParam(key = PRICE.id(), value = filterTag.value)
            DEPARTMENT -> FilterParamFactory.filterParam(key = DEPARTMENT.id(), value = filterTag.value)
            REVIEWSCORE -> FilterParamFactory.filterParam(
                key = LocaleProvider.localizedParam(filterTag.queryName, this.paramNameForSpecialFilters()),
                value = filterTag.value
            )
            FIT -> FilterParamFactory.filterParam(key = FIT.id(), value = filterTag.value)
            STRETCH -> FilterParamFactory.filterParam(key = STRETCH.id(), value = filterTag.value)
            COVERAGE -> FilterParamFactory.filterParam(key = COVERAGE.id(), value = filterTag.value)
            WASH -> FilterParamFactory.filterParam(key = WASH.id(), value = filterTag.value)
            LENGTH -> FilterParamFactory.filterParam(key = LENGTH.id(), value = filterTag.value)
            LEGSHAPE -> FilterParamFactory.filterParam(key = LEGSHAPE.id(), value = filterTag.value)
            PERFORMANCETECHNOLOGY -> FilterParamFactory.filterParam(key = PERFORMANCETECHNOLOGY.id(), value = filterTag.value)
            DETAILS -> FilterParamFactory.filterParam(key = DETAILS.id(), value = filterTag.value)
            FABRICMATERIAL -> FilterParamFactory.filterParam(key = FABRICMATERIAL.id(), value = filterTag.value)
            DESTRUCTION -> FilterParamFactory.filterParam(key = DESTRUCTION.id(), value = filterTag.value)
            NECKLINE -> FilterParamFactory.filterParam(key = NECKLINE.id(), value = filterTag.value)
            SUPPORTTYPE -> FilterParamFactory.filterParam(key = SUPPORTTYPE.id(), value = filterTag.value)
            PREGNANCYSTAGE -> FilterParamFactory.filterParam(key = PREGNANCYSTAGE.id(), value = filterTag.value)
            PANELTYPE -> FilterParamFactory.filterParam(key = PANELTYPE.id(), value = filterTag.value)
            SLEEVELENGTH -> FilterParamFactory.filterParam(key = SLEEVELENGTH.id(), value = filterTag.value)
            BRATYPE -> FilterParamFactory.filterParam(key = BRATYPE.id(), value = filterTag.value)
            SLEEVETYPE -> FilterParamFactory.filterParam(key = SLEEVETYPE.id(), value = filterTag.value)
            POPULARSEARCHES -> FilterParamFactory.filterParam(key = POPULARSEARCHES.id(), value = filterTag.value)
            PACKAGEQUANTITY -> FilterParamFactory.filterParam(key = PACKAGEQUANTITY.id(), value = filterTag.value)
            else -> ""
        }
    }

    companion object {
        fun fromId(id: String): FilterKey {
            // The match against id() is exact, so input must already be lowercase: "color" maps to
            // COLOR, while "Color" or "reviewScore" map to NONE, as does any unknown id.
            return values().firstOrNull { it.id() == id } ?: NONE
        }
    }
}
