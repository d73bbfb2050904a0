/*
 * Lists the filterable keys, each carrying the string that names it, and picks which keys a brand
 * offers. getFilterKeysForBrand returns those raw key strings rather than enum constants, as one
 * list per brand.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import brand2.Brand

/**
 * Representing keys filterable for our system
 */
enum class FilterQueryKey(val key:String) {
    DEPARTMENT("department"),
    CATEGORY("category"),
    STYLE("style"),
    /**
     * SIZE carries the key "fit-", which differs from FIT's "fit" only by the trailing hyphen;
     * both keys appear in every non-empty list below.
     */
    SIZE("fit-"),
    COLOR("color"),
    PRICE("price"),
    REVIEW_SCORE("reviewScore"),
    FABRIC_MATERIAL("fabricMaterial"),
    FIT("fit"),
    LEG_SHAPE("legShape"),
    LENGTH("length"),
    NECKLINE("neckline"),
    PANEL_TYPE("panelType"),
    PERFORMANCE_TECHNOLOGY("performanceTechnology"),
    RISE("rise"),
    SLEEVE_LENGTH("sleeveLength"),
    SUSTAINABILITY("sustainability"),
    WASH("wash"),
    ACTIVITY("activity"),
    COLLAR("collar"),
    COLLECTION("collection"),
    COVERAGE("coverage"),
    DESTRUCTION("destruction"),
    DETAILS("details"),
    GENDER("gender"),
    HEEL_HEIGHT("heelHeight"),
    JEWELRY_MATERIAL("jewelryMaterial"),
    NEW_STYLE("newStyle"),
    OCCASION("occasion"),
    PACKAGE_QUANTITY("packageQuantity"),
    PARTNER_BRAND("partnerBrand"),
    PREGNANCY_STAGE("pregnancyStage"),
    STRETCH("stretch"),
    STYLE_SIZE("styleSize"),
    SUPPORT_TYPE("supportType"),
    SWEATER_WEIGHT("sweaterWeight"),
    TYPE("type"),
    WARMTH_RATING("warmthRating");

    companion object {
        /**
         * Builds a new list on each call. Only Athleta and GAP get keys; any other brand, such as
         * Old Navy or Banana Republic, gets an empty list.
         */
        fun getFilterKeysForBrand(brand: Brand):List<String> {
            return when(brand) {
                // Athleta gets all 38 keys, each once, but in its own order: for example COLOR
                // comes before SIZE, and ACTIVITY is sixth.
                Brand.Athleta -> {  listOf(DEPARTMENT.key, CATEGORY.key, STYLE.key, COLOR.key, SIZE.key, ACTIVITY.key, PRICE.key, REVIEW_SCORE.key, LENGTH.key, LEG_SHAPE.key, RISE.key, SLEEVE_LENGTH.key,
                    SUPPORT_TYPE.key, COVERAGE.key, FIT.key, FABRIC_MATERIAL.key, COLLECTION.key, DETAILS.key, PERFORMANCE_TECHNOLOGY.key, WARMTH_RATING.key, NECKLINE.key, COLLAR.key, DESTRUCTION.key,
                    GENDER.key, HEEL_HEIGHT.key, JEWELRY_MATERIAL.key, NEW_STYLE.key, OCCASION.key, PACKAGE_QUANTITY.key, PANEL_TYPE.key, PARTNER_BRAND.key, PREGNANCY_STAGE.key, STRETCH.key,
                    STYLE_SIZE.key, SUSTAINABILITY.key, SWEATER_WEIGHT.key, TYPE.key, WASH.key)
                }
                // GAP also gets all 38 keys, listed in the enum's declaration order, so this list
                // equals the entries mapped to key.
                Brand.GAP -> {
                    listOf(DEPARTMENT.key, CATEGORY.key, STYLE.key, SIZE.key, COLOR.key, PRICE.key, REVIEW_SCORE.key, FABRIC_MATERIAL.key, FIT.key, LEG_SHAPE.key, LENGTH.key, NECKLINE.key, PANEL_TYPE.key,
                        PERFORMANCE_TECHNOLOGY.key, RISE.key, SLEEVE_LENGTH.key, SUSTAINABILITY.key, WASH.key, ACTIVITY.key, COLLAR.key, COLLECTION.key, COVERAGE.key, DESTRUCTION.key, DETAILS.key,
                        GENDER.key, HEEL_HEIGHT.key, JEWELRY_MATERIAL.key, NEW_STYLE.key, OCCASION.key, PACKAGE_QUANTITY.key, PARTNER_BRAND.key, PREGNANCY_STAGE.key, STRETCH.key, STYLE_SIZE.key,
                        SUPPORT_TYPE.key, SWEATER_WEIGHT.key, TYPE.key, WARMTH_RATING.key)
                }
                else -> { emptyList() }
            }
        }
    }
}
