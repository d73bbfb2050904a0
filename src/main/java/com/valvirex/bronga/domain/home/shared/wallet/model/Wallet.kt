package com.valvirex.bronga.domain.home.shared.wallet.model

/** The signed-in customer's wallet: name, offers and multi-tender loyalty, as last pulled ([lastPullDate], epoch ms). */
data class Wallet(
    val user: UserWallet = UserWallet(),
    val offers: List<OffersWallet> = emptyList(),
    val mtl: MultiTenderLoyalty = MultiTenderLoyalty(),
    val hasOffers: Boolean = false,
    val hasCards: Boolean = false,
    val lastPullDate: Long = 0L,
) {
    /** A loyalty member is one the program has placed in a tier. */
    val isLoyaltyMember: Boolean get() = mtl.tierStatus?.tier != null
}

data class UserWallet(
    val firstName: String = "",
    val lastName: String = "",
)
