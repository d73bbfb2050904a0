package com.valvirex.bronga.presentation.splash.onboarding

/**
 * Texts under a step's title: a heading with its description, then two more heading and
 * description pairs. Steps that set only the headings leave the descriptions empty.
 */
data class OnboardingDescriptions(
    val title: String,
    val titleDescription: String = "",
    val rewardsTitle: String = "",
    val rewardsDescription: String = "",
    val fastCheckoutTitle: String = "",
    val fastCheckoutDescription: String = "",
)
