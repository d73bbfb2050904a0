package wallet

import okhttp3.OkHttpClient

/**
 * A client with the card session of [customerId], signed in on this stand-in: each request carries its
 * access token in x-barclays-token, as the app's card token header interceptor sends it.
 */
fun WalletServer.sessionClient(customerId: String = "cust-1001"): OkHttpClient {
    val token = signIn(customerId)
    return OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("x-barclays-token", token).build()) }.build()
}
