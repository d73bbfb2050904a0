package app

import authcache.AuthorizeFlowService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Opens a sign-in flow as the app's sign-in does (authorize in flow mode) and answers the flow's id. */
fun AppStubServer.openSignInFlow(): String =
    Retrofit.Builder().baseUrl(baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        .create(AuthorizeFlowService::class.java)
        .authorize(mapOf("response_mode" to "pi.flow", "client_id" to "client", "code_challenge" to "challenge")).execute().body()!!.id
