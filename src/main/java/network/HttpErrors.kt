package network

import errorparser.ErrorParser
import okhttp3.ResponseBody
import result.ApiError

/** The [ApiError] of a failed HTTP response, read from its status and error body. */
object HttpErrors {
    fun fromResponse(code: Int, errorBody: ResponseBody): ApiError = ErrorParser.parseErrorResponse(code, errorBody)
}
