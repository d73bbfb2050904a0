package com.valvirex.bronga.presentation.home.profile.wallet.barclays

/** Where the store-card sign-in tile leads. */
sealed class OnBarclaysDeepLinkNavStatus {
    /** The store card's email step, where the customer signs in to the card (or applies for one). */
    object OpenCardSignIn : OnBarclaysDeepLinkNavStatus()
}
