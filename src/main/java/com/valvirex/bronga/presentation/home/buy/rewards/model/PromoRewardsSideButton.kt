package com.valvirex.bronga.presentation.home.buy.rewards.model

/** The button at the end of a promo row: remove an applied code, apply an offered one, or none. */
enum class PromoRewardsSideButton {
    REMOVE_ENABLED,
    REMOVE_DISABLED,
    APPLY,
    NONE
}
