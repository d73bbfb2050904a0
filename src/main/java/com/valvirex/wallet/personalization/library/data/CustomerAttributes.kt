/*
 * Customer profile values kept for reflection; only tier may be null.
 */
package com.valvirex.wallet.personalization.library.data

import androidx.annotation.Keep

@Keep
data class CustomerAttributes(
    val tier: String?,
    val totalRewardValue: Double,
    val cardHolder: Boolean,
)
