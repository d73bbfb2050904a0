/*
 * Supplies the interceptors for network calls. Each getInterceptors call looks up session storage
 * for the given context through the locator's repository and wraps it in a fresh AuthDataSource.
 * That same instance goes to both a TokenInterceptor and an AuthInterceptorChain, which are
 * returned in that order. The chain holds one BarclaysTokenHeaderInterceptor that receives the
 * caller's domains plus a fixed list of endpoint paths.
 */
package barclays.cards

import android.content.Context
import app.barclays.BarclaysTokenHeaderInterceptor
import app.services.locator.SetNetworkClientLocator
import barclays.session.BarclaysSessionPreferences
import di.BarclaysServiceLocator
import interceptor.AuthInterceptorChain
import interceptor.TokenInterceptor
import auth.AuthDataSource
import okhttp3.Interceptor
import api.NetworkInterceptorService

class BarclaysInterceptorProvider : NetworkInterceptorService {

    private val locator by lazy { createLocator() }
    private val interceptorRepository by lazy { createInterceptorRepository() }

    private fun createLocator(): BarclaysServiceLocator {
        return SetNetworkClientLocator.instance.setNetworkClient as BarclaysServiceLocator
    }

    private fun createInterceptorRepository() = locator.getRepository()

    private fun createAuthInterceptors(
        proxyDomains: List<String>, accessTokenPreference: BarclaysSessionPreferences
    ) =
        AuthInterceptorChain(
            listOf(
                BarclaysTokenHeaderInterceptor(
                    proxyDomains,
                    mutableListOf<String>().apply {
                        // The four endpoint paths given to the header interceptor alongside the
                        // proxy domains; entries added here reach it unchanged.
                        add("v1/loyalty/card-applications/pre-apply-data")
                        add("v1/loyalty/barclays-cards-apply/card")
                        add("v1/barclays/token")
                        add("v1/barclays/revoke-token")
                    },
                    accessTokenPreference
                )
            )
        )

    private fun createTokenInterceptor(
        sessionPreferences: BarclaysSessionPreferences
    ) = TokenInterceptor(sessionPreferences)

    override fun getInterceptors(
        context: Context,
        domains: List<String>
    ): List<Interceptor> {
        // A new wrapper per call, so interceptor lists from separate calls do not share it.
        val sessionPreferences = AuthDataSource(interceptorRepository.getSessionStorage(context))
        return listOf(
            createTokenInterceptor(sessionPreferences),
            createAuthInterceptors(domains, sessionPreferences)
        )
    }
}
