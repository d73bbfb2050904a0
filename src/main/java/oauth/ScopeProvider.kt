package oauth

/** The OAuth scope requested at sign-in. */
interface ScopeProvider {
    val scope: String
}

typealias BaseScopeProvider = ScopeProvider
