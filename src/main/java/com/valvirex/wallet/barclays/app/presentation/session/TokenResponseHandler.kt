/*
 * Turns the sign-in fragment's handleTokenResponse into a Boolean callback, passing success
 * through unchanged.
 */
package com.valvirex.wallet.barclays.app.presentation.session

internal class TokenResponseHandler(private val receiver: SignInFragment) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        receiver.handleTokenResponse(success)
    }
}
