package com.valvirex.bronga.domain.home.browse.shop.featured.model

/** The shopper audiences a marketing flag override can name, by the value the feed uses. */
enum class AudienceType(val value: String) {
    CARD_HOLDER("cardholder"),
    MTL_MEMBER("mtl_member"),
    GAP_CASH("gapcash"),
    SUPER_CASH("supercash"),
}
