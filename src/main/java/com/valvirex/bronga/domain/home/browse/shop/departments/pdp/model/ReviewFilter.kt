/*
 * Each filter carries a string value distinct from its constant name; for example, MOST_RECENT
 * carries Newest.
 */
package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

enum class ReviewFilter(val value: String) {
    MOST_RECENT("Newest"),
    OLDEST_FIRST("Oldest"),
    MOST_HELPFUL("MostHelpful"),
    HIGHEST_TO_LOWEST("HighestRating"),
    LOWEST_TO_HIGHEST("LowestRating")
}
