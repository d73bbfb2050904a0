package auth.webview

import login.LoginError
import monitoring.NewRelicClient
import newrelicevents.NewRelicEvent

/**
 * Maps authentication error codes from the web portal to specific LoginError types.
 *
 * Error codes from web portal:
 * - authn.srvr.msg.invalid.credentials: Invalid username or password
 * - authn.srvr.msg.password.policy.violated: Password doesn't meet requirements
 * - authn.srvr.msg.user.account.locked: Account is locked
 * - authn.srvr.msg.account.expired: Account has expired
 * - authn.srvr.msg.user.not.found: User does not exist
 * - authn.srvr.msg.password.expired: Password has expired
 * - authn.srvr.msg.not.permitted.to.logon.at.this.time: Login not allowed at this time
 */
class AuthErrorMapper {

    /**
     * Maps an authentication error code to a LoginError type.
     *
     * @param error The error code from the web portal
     * @param newRelicClient Client the error code is reported to
     * @return LoginError type corresponding to the error code
     */
    fun mapAuthError(error: String, newRelicClient: NewRelicClient): LoginError {
        // Every code is reported before mapping, including unlisted ones that end up as
        // UnknownLoginError.
        newRelicClient.recordEvent(NewRelicEvent.NewRelicErrorEvent(error))
        // Codes are matched by exact, case-sensitive string. Several distinct codes share one
        // LoginError, so callers cannot tell them apart. For example, user.not.found looks the
        // same as invalid.credentials.
        return when (error) {
            "authn.srvr.msg.invalid.credentials" -> LoginError.InvalidCredentialsError
            "authn.srvr.msg.password.policy.violated" -> LoginError.PasswordExpiredError
            "authn.srvr.msg.user.account.locked" -> LoginError.AccountLockedError
            "authn.srvr.msg.account.expired" -> LoginError.AccountLockedError // Treat as account locked
            "authn.srvr.msg.user.not.found" -> LoginError.InvalidCredentialsError
            "authn.srvr.msg.password.expired" -> LoginError.PasswordExpiredError
            "authn.srvr.msg.not.permitted.to.logon.at.this.time" -> LoginError.NotPermittedLogonError(true)
            else -> LoginError.UnknownLoginError
        }
    }

    /**
     * Returns the default fallback error.
     *
     * @return UnknownLoginError as the ultimate fallback
     */
    fun getDefaultError(): LoginError.UnknownLoginError = LoginError.UnknownLoginError

    /**
     * Returns the fallback error. This is the same as the default error.
     *
     * @return UnknownLoginError
     */
    fun getFallbackError(): LoginError.UnknownLoginError = LoginError.UnknownLoginError
}
