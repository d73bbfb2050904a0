package com.valvirex.bronga.config

import app.authentication.LocalAccessTokenProvider
import app.core.AppDependencies
import contracts.LocalAccessTokenContract
import featureflags.FeatureFlagHelper
import wallet.WalletUseCase

// Services of AppConfig built from other parts of the app (flags, tokens, wallet, auth status).

private val tokenServiceManagers = HashMap<AppConfig, LocalAccessTokenContract>()

fun AppConfig.getFeatureFlagHelper(): FeatureFlagHelper = AppDependencies.provideFeatureFlagHelper()

/** The stored access and refresh tokens, read through one provider per container. */
fun AppConfig.getTokenServiceManager(): LocalAccessTokenContract = synchronized(tokenServiceManagers) {
    tokenServiceManagers.getOrPut(this) { LocalAccessTokenProvider().also { it.initialize(context) } }
}

fun AppConfig.getWalletUseCase(): WalletUseCase = AppDependencies.provideWalletUseCase()
