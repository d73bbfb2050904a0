/*
 * Reads sign-in scopes from the repository: the ID comes from the legacy scope, the name from the
 * native one.
 */
package app.signin2

import repository.SignInScopeRepository

class SignInScopeUseCase(
    private val signInScopeRepository: SignInScopeRepository,
) {
    fun getScopeId(): String = signInScopeRepository.getLegacySignInScope()
    fun getScopeName(): String = signInScopeRepository.getNativeSignInScope()
}
