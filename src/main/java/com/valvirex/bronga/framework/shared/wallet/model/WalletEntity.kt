/*
 * Holds one wallet snapshot: a uid, a user value, a list of offers, an mtl value, two flags and a
 * pull timestamp, each with a default so an instance can be built with no arguments.
 */
package com.valvirex.bronga.framework.shared.wallet.model

import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyEntity
import com.valvirex.bronga.framework.profile.wallet.model.OffersWalletEntity
import com.valvirex.bronga.framework.profile.wallet.model.UserWalletEntity
import java.util.Date

data class WalletEntity(
    val uid: Int = 1,
    val user: UserWalletEntity = UserWalletEntity(),
    val offers: List<OffersWalletEntity> = listOf(),
    val mtl: MultiTenderLoyaltyEntity = MultiTenderLoyaltyEntity(),
    val hasOffers: Boolean = false,
    val hasCards: Boolean = false,
    val lastPullDate: Long = Date().time
)
