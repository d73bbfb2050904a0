/*
 * Holds the wallet payload: flags for cards and offers, plus the mtl section, offers and user.
 */
package com.valvirex.bronga.domain.home.profile.wallet.model

data class WalletResponse(
    val hasCards: Boolean,
    val hasOffers: Boolean,
    val mtl: WalletResponseMtl,
    val offers: List<WalletResponseOffer>,
    val user: WalletResponseUser
)
