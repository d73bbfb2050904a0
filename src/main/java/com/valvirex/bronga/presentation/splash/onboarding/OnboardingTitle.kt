package com.valvirex.bronga.presentation.splash.onboarding

/** Title of one onboarding step: the main title and its short step label. */
data class OnboardingTitle(
    val mainTitle: String,
    val abbreviation: String,
)
