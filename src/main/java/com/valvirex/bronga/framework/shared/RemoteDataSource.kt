package com.valvirex.bronga.framework.shared

import errorparser.ErrorParser
import network.toResult
import okhttp3.ResponseBody
import result.ApiError
import result.Result
import retrofit2.Call

/**
 * Base of the data sources that call the app's API: runs a Retrofit call on the calling thread
 * and gives its body as [result.Success], or its failure as [result.Failure] with the error read
 * from the error body ([ErrorParser]) or, without one, from the status alone.
 */
abstract class RemoteDataSource {
    protected fun <T> makeCall(call: Call<T>): Result<T, ApiError> = call.toResult({ it }, ::toApiError)

    @JvmName("makeCallOf")
    protected fun <T> Call<T>.makeCall(): Result<T, ApiError> = makeCall(this)

    /** Like makeCall, with the success body turned into what the caller returns. */
    protected fun <T, R> makeCallWithTransformation(call: Call<T>, transform: (T) -> R): Result<R, ApiError> =
        call.toResult(transform, ::toApiError)

    private fun toApiError(code: Int, message: String, url: String, errorBody: ResponseBody?): ApiError =
        errorBody?.let { ErrorParser.parseErrorResponse(code, it, url) } ?: ApiError.fromHttp(code, message, url)
}
