package app

import auth.flow.api.FlowService
import auth.flow.api.PingFlowRepository
import auth.unauthtoken.UnauthTokenInformationMapper
import auth.unauthtoken.UnauthTokenRepositoryImpl
import auth.unauthtoken.UnauthTokenService
import auth2.JwtIdTokenParser
import authcache.AuthorizeFlowService
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Opens a sign-in flow as the app's sign-in does (authorize in flow mode) and answers the flow's id. */
fun AppStubServer.openSignInFlow(): String =
    Retrofit.Builder().baseUrl(baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        .create(AuthorizeFlowService::class.java)
        .authorize(mapOf("response_mode" to "pi.flow", "client_id" to "client", "code_challenge" to "challenge")).execute().body()!!.id

/** A client whose requests carry [token] as their bearer (none when it is null). */
fun bearerClient(token: String?): OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
    chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
}.build()

/** A Retrofit on this stand-in whose requests carry [token] as their bearer (none when it is null). */
fun AppStubServer.bearerRetrofit(token: String?): Retrofit =
    Retrofit.Builder().baseUrl(baseUrl()).client(bearerClient(token)).addConverterFactory(GsonConverterFactory.create()).build()

/** Signs the shopper in through the app's flow and token repositories on this stand-in; answers the access token. */
fun AppStubServer.shopperToken(): String = runBlocking {
    val retrofit = bearerRetrofit(null)
    val flow = (PingFlowRepository(retrofit.create(FlowService::class.java))
        .login("shopper@example.com", "Passw0rd!", openSignInFlow(), "tmx-1", emptyMap()) as Success).value
    val tokens = UnauthTokenRepositoryImpl(JwtIdTokenParser(), retrofit.create(UnauthTokenService::class.java), UnauthTokenInformationMapper())
    (tokens.exchangeCode(flow.authorizeResponse.code, "verifier", "app://cb", "client", "5.2") as Success).value.accessToken
}

/** A token of the app's own client (client credentials) on this stand-in. */
fun AppStubServer.clientToken(): String = OkHttpClient().newCall(Request.Builder().url(baseUrl() + "token")
    .post(FormBody.Builder().add("grant_type", "client_credentials").build()).build()).execute()
    .use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
