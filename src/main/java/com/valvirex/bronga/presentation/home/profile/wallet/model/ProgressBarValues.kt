package com.valvirex.bronga.presentation.home.profile.wallet.model

/** A progress bar's filled value out of [maxValue]; a null maximum draws an empty bar. */
data class ProgressBarValues(
    val currentValue: Int,
    val maxValue: Int?,
) {
    /** The filled share in percent, 0..100. */
    val percent: Int
        get() = maxValue?.takeIf { it > 0 }?.let { (currentValue * 100 / it).coerceIn(0, 100) } ?: 0
}
