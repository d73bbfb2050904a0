/*
 * Gson request body for a refresh-token call; both fields are sent under snake_case JSON keys.
 */
package com.valvirex.wallet.barclays.framework.session.token.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RefreshTokenRequestBody(
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("grant_type")
    val grantType: String,
)
