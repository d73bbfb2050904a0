package com.valvirex.wallet.barclays.domain.card.provisioning.model

import androidx.annotation.Keep

/** The issuer's answer whether the card may be added to the device wallet, and the token to add it with. */
@Keep
data class EligibilityStatus(val advice: String, val eligibilityToken: String?)
