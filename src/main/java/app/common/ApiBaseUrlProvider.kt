package app.common

import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment

/**
 * Provides the base URL for API calls based on the Barclays environment.
 */
class ApiBaseUrlProvider(private val environment: BarclaysEnvironment) {

    /**
     * Every URL ends in a slash so relative paths can be appended. With no else branch, a new
     * environment must be added here to compile.
     */
    fun getBaseUrl(): String = when (environment) {
        BarclaysEnvironment.PRODUCTION -> "https://api.shop.example/ux/mobile/"
        BarclaysEnvironment.STAGE -> "https://stage.api.shop.example/ux/mobile/"
        BarclaysEnvironment.TEST -> "https://test.api.shop.example/ux/mobile/"
    }
}
