package app.signin2

import signin.SignInScopeRepository

/**
 * Pass-through with no caching. Each getter reads from the repository on every call.
 */
class SignInScopeProvider(
    private val signInScopeRepository: SignInScopeRepository,
) {
    fun getScopeId(): String = signInScopeRepository.getScopeId()
    fun getScopeName(): String = signInScopeRepository.getScopeName()
}
