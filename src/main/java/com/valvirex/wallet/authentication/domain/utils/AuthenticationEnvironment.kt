package com.valvirex.wallet.authentication.domain.utils

/**
 * Where the authentication endpoints live. Every endpoint is under [baseUrl], which comes from the
 * app's environment setting.
 */
sealed class AuthenticationEnvironment {
    abstract val baseUrl: String
    val sessionsBaseUrl: String get() = baseUrl
    val revokeSessionsBaseUrl: String get() = baseUrl
    val unauthenticatedTokenBaseUrl: String get() = baseUrl

    data class Production(override val baseUrl: String) : AuthenticationEnvironment()

    data class NonProduction(override val baseUrl: String) : AuthenticationEnvironment()
}
