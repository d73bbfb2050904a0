package com.valvirex.bronga.presentation.home.buy.checkout

/** What the checkout opens on first, as the bag hands it over: nothing more, or a guest's missing address or pickup person. */
enum class CheckoutPromiseNavigation {
    None,
    GuestAddAddress,
    GuestAddPickUp,
}
