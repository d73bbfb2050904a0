package network

import result.ApiError
import result.Failure
import result.Result
import result.Success
import retrofit2.Call
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException
import okhttp3.ResponseBody

/**
 * Generates an [Result<[R], [ApiError]>] from a successful request or an [ApiError]
 * from a failed one.
 *
 * @param map [Function1] that gets the response body and converts it to the needed model
 * @param mapError [Function4] that gets the code, message, url and error body and returns an [ApiError]
 */
fun <T, R> Call<T>.toResult(map:(T) ->R,
                            mapError:(code: Int, message:String, url: String,errorBody:ResponseBody?) -> ApiError): Result<R, ApiError>
{
    // The URL is read before executing, so every Failure carries it, including those from
    // exceptions.
    val requestUrl = "${request()?.url}"
    return try {
        // execute() blocks the calling thread until the response arrives, so this must not run on
        // the main thread.
        val response = this.execute()
        when {
            response.isSuccessful -> {
                // An empty body is handed on as Unit
                val result = response.body() ?: Unit as T
                val resultHandled = map(result)
                Success(resultHandled)
            }
            response.isSuccessful.not() -> {
                val message = response.message()
                Failure(mapError(response.code(), message,requestUrl,response.errorBody()))
            }
            else -> {
                Failure(ApiError.HttpError(url = requestUrl))
            }
        }
    } catch (e: ConnectException) {
        // ConnectException and UnknownHostException are IOExceptions, so they must be caught
        // before IOException to get the "Poor Connection." message and -400 code.
        Failure(ApiError.HttpError("Poor Connection.",-400,e,url = requestUrl))
    } catch (e: UnknownHostException) {
        Failure(ApiError.HttpError("Poor Connection.",-400,e,url = requestUrl))
    } catch (e: IOException) {
        val apiError =  ApiError.HttpError(line =e,url = requestUrl)
        Failure(apiError)
    } catch (e: RuntimeException) {
        // Runtime exceptions, including any thrown by map or mapError, become a
        // Failure instead of propagating.
        Failure(ApiError.HttpError(line =e,url = requestUrl))
    }
}

/**
 * Generates an [Result<[R], [ApiError]>] from a successful request or an [ApiError]
 * from a failed one.
 *
 * @param handleError [Function4] that transforms an error request into a failure
 */
fun <T> Call<T>.toResultWithErrorHandler(handleError:(code: Int, message:String, url: String, errorBody:ResponseBody?) -> ApiError) = this.toResult(map = {it},mapError = handleError)
