package com.valvirex.bronga.presentation.home.buy.bag.promo

/** Names the screens that show promos and rewards; each gets its own view model. */
class PromoRewardsViewModelFactory {
    companion object {
        enum class PromoRewardsScenario {
            PROMO_AND_REWARDS_CHECKOUT,
            PROMO_CODES_MY_BAG,
            PROMO_ADD_EXPIRED_CASH_CODE
        }
    }
}
