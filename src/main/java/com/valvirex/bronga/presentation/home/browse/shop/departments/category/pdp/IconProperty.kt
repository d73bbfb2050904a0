package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

/** The loyalty icon's state for the tier chosen on the product page ([LoyaltyTierViewModel]). */
sealed class IconProperty {
    /** No tier chosen. */
    data object Idle : IconProperty()
    /** A tier chosen while signed out. */
    data object Inactive : IconProperty()
    /** The card tier is not available to this shopper (signed out, or the wallet gave nothing). */
    data object Unavailable : IconProperty()
    /** The card tier, for a shopper with a card. */
    data object HasCards : IconProperty()
    /** The card tier, for a shopper without a card. */
    data object NoCards : IconProperty()
    data object Core : IconProperty()
    data object Enthusiast : IconProperty()
    data object Icon : IconProperty()
}
