package com.valvirex.bronga.domain.home.buy.cart

/** Who sells the bag's lines: only the brand, only partner sellers, or both. */
enum class BagSellerType {
    FIRST_PARTY,
    THIRD_PARTY,
    MIXED
}
