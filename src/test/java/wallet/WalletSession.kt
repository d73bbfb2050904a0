package wallet

import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import app.openSignInFlow

/**
 * A client with the card session of [customerId], signed in on this stand-in: each request carries its
 * access token in x-barclays-token, as the app's card token header interceptor sends it.
 */
fun WalletServer.sessionClient(customerId: String = "cust-1001"): OkHttpClient {
    val token = signIn(customerId)
    return OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("x-barclays-token", token).build()) }.build()
}

/** Signs the app's shopper in on the app stand-in, as the sign-in flow does, and keeps the tokens in the app's token store. */
fun app.AppStubServer.signInShopper(context: android.content.Context) {
    val flow = OkHttpClient().newCall(okhttp3.Request.Builder().url(baseUrl() + "pf-ws/authn/flows/" + openSignInFlow())
        .post("""{"username":"shopper@example.com","password":"Passw0rd!"}""".toRequestBody()).build()).execute().use { it.body!!.string() }
    val code = com.google.gson.JsonParser.parseString(flow).asJsonObject.getAsJsonObject("authorizeResponse")["code"].asString
    val tokens = OkHttpClient().newCall(okhttp3.Request.Builder().url(baseUrl() + "token")
        .post(okhttp3.FormBody.Builder().add("grant_type", "authorization_code").add("code", code).build()).build()).execute()
        .use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject }
    auth.session.TokenStore(platform.AppContextHelper(context)).apply {
        setAccessToken(tokens["access_token"].asString)
        setRefreshToken(tokens["refresh_token"].asString)
        setTokenType("Bearer")
    }
}
