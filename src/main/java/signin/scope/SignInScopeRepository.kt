package signin.scope

import datasource.SignInScopeLegacyDataSource
import datasource.SignInScopeNativeDataSource
import repository.SignInScopeProvider

/**
 * Each scope comes from its own data source; neither getter falls back to the other or caches.
 */
class SignInScopeRepository(
  private val signInScopeNativeDataSource: SignInScopeNativeDataSource,
  private val signInScopeLegacyDataSource: SignInScopeLegacyDataSource
) : SignInScopeProvider {
  override fun getLegacySignInScope(): String {
    return signInScopeLegacyDataSource.getSignInScope()
  }

  override fun getNativeSignInScope(): String {
    return signInScopeNativeDataSource.getSignInScope()
  }
}
