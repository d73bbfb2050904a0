/*
 * Feeds ErrorParser.parseErrorResponse a status code and raw body, then checks which ApiError
 * subtype and fields come back.
 */
package errorparser

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ApiError

class ErrorParserTest {
    private fun parse(code: Int, body: String) = ErrorParser.parseErrorResponse(code, body.toResponseBody())

    @Test
    fun bodiesMapToTheirErrors() {
        // invalid_grant at 400 reads as SessionExpired. A 401 with a message body reads as
        // Unauthorized.
        assertTrue(parse(400, """{"error":"invalid_grant"}""") is ApiError.SessionExpired)
        assertTrue(parse(401, """{"message":"expired"}""") is ApiError.Unauthorized)

        // Any other OAuth-style error becomes an HttpError. Its error_description becomes the
        // message and the status code is kept.
        val described = parse(400, """{"error":"invalid_request","error_description":"bad code"}""") as ApiError.HttpError
        assertEquals("bad code", described.message)
        assertEquals(400, described.statusCode)
        // A userMessage field also becomes the message.
        assertEquals("Try later", parse(503, """{"userMessage":"Try later","errorCode":"7"}""").message)

        // A non-JSON body yields no message but keeps the raw text in body.
        val notJson = parse(502, "<html>gateway</html>") as ApiError.HttpError
        assertEquals(null, notJson.message)
        assertEquals("<html>gateway</html>", notJson.body)
    }
}
