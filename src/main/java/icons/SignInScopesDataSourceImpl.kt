package icons

import auth.signin.config.SignInScopesDataSource

/** The scopes the card session is asked for: an id token names the customer. */
class SignInScopesDataSourceImpl(
    override val scopes: String = "openid",
    override val defaultScopes: String = "openid",
) : SignInScopesDataSource
