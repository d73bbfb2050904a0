package repository

/** The OAuth scopes sign-in asks for: the native flow's and the legacy (web) flow's. */
interface SignInScopeRepository {
    fun getLegacySignInScope(): String

    fun getNativeSignInScope(): String
}
