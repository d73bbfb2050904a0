/*
 * Copies a token response field by field into UnauthenticatedTokenInformation. The codeVerifier
 * passed by the caller is the only field not taken from the response.
 */
package auth.unauthtoken

import com.valvirex.wallet.authentication.domain.session.access.model.UnauthenticatedTokenInformation
import com.valvirex.wallet.authentication.framework.token.UnauthenticatedTokenResponse

class UnauthTokenInformationMapper {

    fun toTokenInformation(input: UnauthenticatedTokenResponse, codeVerifier: String): UnauthenticatedTokenInformation {
        return UnauthenticatedTokenInformation(
            accessToken = input.access_token,
            refreshToken = input.refresh_token,
            tokenType = input.token_type,
            codeVerifier = codeVerifier,
            expiresIn = input.expires_in,
            idToken = input.id_token
        )
    }
}
