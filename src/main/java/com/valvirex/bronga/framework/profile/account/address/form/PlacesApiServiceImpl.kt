/*
 * Fetches a place's details by id over HTTPS and exposes them as a cold Flow that emits exactly
 * one Result. Nothing runs until the flow is collected. Each collection opens a new connection,
 * reads the whole body as text, parses it with Gson into GooglePlaceResponse and then disconnects.
 * Any failure other than cancellation is emitted as a Failure rather than thrown.
 */
package com.valvirex.bronga.framework.profile.account.address.form

import result.ApiError
import result.Failure
import result.Result
import result.Success
import encryption.EncryptionHelper
import environment.EnvironmentManager
import com.valvirex.bronga.data.home.profile.account.address.form.PlacesApiService
import com.valvirex.bronga.domain.home.profile.account.address.form.model.GooglePlaceResponse
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.net.HttpURLConnection
import java.net.URL

class PlacesApiServiceImpl(
    private val encryptionHelper: EncryptionHelper
) : PlacesApiService {

    override fun findAddressByPlaceId(
        placeId: String,
        apiKey: String
    ): Flow<Result<GooglePlaceResponse, ApiError>> {
        return flow {
            var connection: HttpURLConnection? = null
            val result: Result<GooglePlaceResponse, ApiError> = try {
                // The key comes from a bundled encrypted value; apiKey is not used here.
                val decryptedKey = encryptionHelper.decrypt("HOSHVXdE1UVb0ayaUlCiMMwNayc05hMb3gHbhKKygo5huE8L82FJzNG8RiuNHrBVyilEwTxk1Q==\n")
                // The base comes from a system property when one is set, otherwise from the public
                // endpoint. It must end with a slash because the path is appended directly. The
                // key and placeId are inserted without URL encoding.
                val urlString = String.format(
                    "%smaps/api/place/details/json?key=%s&placeid=%s",
                    System.getProperty(EnvironmentManager.PLACES_URL_PROPERTY) ?: "https://maps.googleapis.com/",
                    decryptedKey,
                    placeId
                )
                val url = URL(urlString)
                connection = url.openConnection() as HttpURLConnection

                // HttpURLConnection throws here for error statuses such as 404, so those responses
                // reach the Failure branch instead of being parsed.
                val response = connection.inputStream.bufferedReader().readText()
                val googlePlaceResponse =
                    Gson().fromJson(response, GooglePlaceResponse::class.java)
                Success(googlePlaceResponse)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                // The status code is always -1. If the exception has no message, the message
                // becomes the text "null".
                Failure(
                    ApiError.HttpError(
                        ex.message.toString(),
                        -1,
                        ex
                    )
                )
            } finally {
                // The finally block runs on success, on failure and on cancellation, so the
                // connection is closed in every case.
                connection?.disconnect()
            }
            // Emitting outside the try means an exception thrown by the downstream collector is
            // not caught and wrapped as a Failure.
            emit(result)
        }
    }
}
