package app.authentication

import android.content.Context
import contracts.NetworkInterceptorContract
import session2.AuthFlowInterceptor
import java.lang.ref.WeakReference
import localtoken.LocalAccessTokenUseCase
import okhttp3.Interceptor
import platform.AppContextHelper
import auth.token2.TrackedAccessTokenPreference
import auth.session.TokenStore

/**
 * A provider class for creating network interceptors.
 *
 * This class initializes the necessary dependencies and provides a method to create
 * different types of network interceptors based on the specified type.
 */
class NetworkInterceptorProvider : NetworkInterceptorContract {
    // The use case for retrieving local access and refresh tokens.
    private lateinit var localAccessTokenUseCase: LocalAccessTokenUseCase
    /**
     * The weak reference keeps this provider from holding the passed context alive. get() can
     * return null once the context is collected.
     */
    private lateinit var contextRef: WeakReference<Context>

    /**
     * Initializes the NetworkInterceptorProvider with the required dependencies.
     * This method should be called before creating interceptors.
     *
     * @param context The application context used for accessing system services.
     */
    override fun initialize(context: Context) {
        contextRef = WeakReference(context)
        // The token chain uses applicationContext and does not depend on contextRef.
        val contextHelper = AppContextHelper(context.applicationContext)
        val tokenStore = TokenStore(contextHelper)
        val tokenUseCase =
            TrackedAccessTokenPreference(
                tokenStore,
            )
        // Because the field is lateinit, reading it before initialize throws. Calling initialize
        // again replaces both it and contextRef.
        localAccessTokenUseCase =
            LocalAccessTokenUseCase(
                tokenUseCase,
            )
    }

    /**
     * Creates a network interceptor based on the specified type.
     *
     * @param networkInterceptorType The type of network interceptor to create.
     * @return An instance of Interceptor corresponding to the specified type.
     */
    override fun createInterceptor(networkInterceptorType: NetworkInterceptorContract.InterceptorType): Interceptor =
        when (networkInterceptorType) {
            is NetworkInterceptorContract.InterceptorType.NetworkInterceptorType ->
                AuthFlowInterceptor()
        }
}
