package com.valvirex.wallet.barclays.framework.session.token.model

import Ro.c_2
import androidx.annotation.Keep

/**
 * Kept from code shrinking so field names survive release builds.
 */
@Keep
data class RefreshTokenRequestBody(
    @c_2("refresh_token")
    val refreshToken: String,
    @c_2("grant_type")
    val grantType: String,
)
