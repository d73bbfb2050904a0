package login

/** Why a sign-in did not complete, as shown on the sign-in screen. */
sealed class LoginError {
    data object Timeout : LoginError()
    data object AccountLockedError : LoginError()
    data object InvalidCredentialsError : LoginError()
    data object PasswordExpiredError : LoginError()
    data object UnknownLoginError : LoginError()

    /** Sign-in is not allowed at this time; [showMessage] tells the screen to explain it. */
    data class NotPermittedLogonError(val showMessage: Boolean) : LoginError()
}
