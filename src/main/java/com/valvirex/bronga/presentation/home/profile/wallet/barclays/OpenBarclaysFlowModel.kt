/*
 * Carries the values needed to open the card flow: card, environment, session, token, optional
 * account id and brand values. @Keep stops shrinking tools from stripping the class.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.barclays

import androidx.annotation.Keep
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment

@Keep
data class OpenBarclaysFlowModel(
    val cardId: String,
    val environment: BarclaysEnvironment,
    val sessionId: String,
    val authToken: String,
    val accountId: String? = null,
    val currentBrandPrefix: String,
    val brandMarketHeader: String
)
