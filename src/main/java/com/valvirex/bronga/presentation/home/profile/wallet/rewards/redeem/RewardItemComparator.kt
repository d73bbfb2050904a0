package com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem

import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

/** Rewards that end soonest first; those without an end date last, in their given order. */
class RewardItemComparator : Comparator<MyRewardsEarnAndRedeemItem.RewardItem> {
    override fun compare(first: MyRewardsEarnAndRedeemItem.RewardItem, second: MyRewardsEarnAndRedeemItem.RewardItem): Int {
        val a = first.expiryDate
        val b = second.expiryDate
        return when {
            a == null && b == null -> 0
            a == null -> 1
            b == null -> -1
            else -> a.compareTo(b)
        }
    }
}
