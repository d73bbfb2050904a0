package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

/** The loyalty icon's state for the tier chosen on the product page ([LoyaltyTierViewModel]). */
sealed class LoyaltyTierState {
    /** No tier chosen. */
    data object Idle : LoyaltyTierState()
    /** A tier chosen while signed out. */
    data object Inactive : LoyaltyTierState()
    /** The card tier is not available to this shopper (signed out, or the wallet gave nothing). */
    data object Unavailable : LoyaltyTierState()
    /** The card tier, for a shopper with a card. */
    data object HasCards : LoyaltyTierState()
    /** The card tier, for a shopper without a card. */
    data object NoCards : LoyaltyTierState()
    data object Core : LoyaltyTierState()
    data object Enthusiast : LoyaltyTierState()
    data object Icon : LoyaltyTierState()
}
