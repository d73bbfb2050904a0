/*
 * Returns each sign-in scope straight from its injected provider, native calls reading the native
 * one and legacy calls the legacy one, every time.
 */
package signin.scope

import oauth.ScopeProvider
import repository.SignInScopeRepository

class SignInScopeRepositoryImpl(
  private val signInScopeNativeDataSource: ScopeProvider,
  private val signInScopeLegacyDataSource: ScopeProvider
) : SignInScopeRepository {
  override fun getLegacySignInScope(): String {
    return signInScopeLegacyDataSource.scope
  }

  override fun getNativeSignInScope(): String {
    return signInScopeNativeDataSource.scope
  }
}
