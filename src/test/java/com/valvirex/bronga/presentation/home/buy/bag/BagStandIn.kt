/*
 * Starts an AppStubServer and opens one session on it, then hands out clients bound to that
 * session. The private client and `retrofit` add the session's X-Session-Id to every request.
 * `plainRetrofit` adds none, so its callers pass the headers. `addToBag` posts through the
 * session, so the items land in the bag that the tests read.
 */
package com.valvirex.bronga.presentation.home.buy.bag

import app.AppStubServer
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A session on the app's stand-in server, with a Retrofit that speaks for it. */
class BagStandIn {
    val server = AppStubServer().start()
    /**
     * Fetched while the object is built, by a blocking POST of an empty JSON object. If the reply
     * lacks a body or a sessionId, construction throws.
     */
    val sessionId: String = JsonParser.parseString(
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sessions").post("{}".toRequestBody()).build())
            .execute().body!!.string()
    ).asJsonObject["sessionId"].asString
    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("X-Session-Id", sessionId).build()) }.build()
    val retrofit: Retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
        .addConverterFactory(GsonConverterFactory.create()).build()

    /** A Retrofit that sends no session of its own: callers pass the session's headers. */
    val plainRetrofit: Retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create()).build()

    fun addToBag(productId: String, size: String, quantity: Int) {
        client.newCall(
            Request.Builder().url(server.baseUrl() + "ux/mobile/v1/bag/items")
                .post("""{"productId":"$productId","size":"$size","quantity":$quantity}""".toRequestBody()).build()
        ).execute().close()
    }

    fun stop() = server.stop()
}
