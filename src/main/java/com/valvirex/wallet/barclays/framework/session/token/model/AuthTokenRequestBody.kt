/*
 * Gson request body for an authorization-code token call; redirectUri and grantType go out under
 * snake_case keys, while code and scope keep their own names.
 */
package com.valvirex.wallet.barclays.framework.session.token.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AuthTokenRequestBody(
    val code: String,
    @SerializedName("redirect_uri")
    val redirectUri: String,
    @SerializedName("grant_type")
    val grantType: String,
    val scope: String
)
