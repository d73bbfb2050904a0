package platform

/** Reads the claims of the id tokens the token endpoint returns. */
typealias ContextProvider = auth2.JwtIdTokenParser
