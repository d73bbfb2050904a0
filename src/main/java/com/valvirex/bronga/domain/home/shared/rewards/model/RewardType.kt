package com.valvirex.bronga.domain.home.shared.rewards.model

/** Kind of reward applied to a bag. */
enum class RewardType {
    SUPER_CASH,
    GAP_CASH,
    MTL
}
