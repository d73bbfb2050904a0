package com.valvirex.bronga.domain.home.browse.shop.featured.model

/** The brand code a wallet offer carries: "1" for the cash of one brand, "3" for the other's. */
enum class OfferWalletBrand(val brand: String) {
    GAP("1"),
    OLD_NAVY("3"),
}
