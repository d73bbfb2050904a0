package report

import com.valvirex.bronga.config.AppContainer
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import sdk.ApiResponse
import sdk.SdkContext

/** Reading a stuck main thread, and keeping and sending the ANR reports. */
object AnrUtils {
    private val platformPrefixes = listOf("android.", "androidx.", "java.", "javax.", "kotlin.", "kotlinx.", "dalvik.", "com.android.", "libcore.", "sun.")
    private val client by lazy { OkHttpClient() }

    fun getStackTrace(thread: Thread): String = thread.stackTrace.joinToString("\n") { it.toString() }

    /** Only a stack with the app's own code on it is worth reporting (a wait inside the platform alone is not). */
    fun isReportable(thread: Thread): Boolean =
        thread.stackTrace.any { frame -> platformPrefixes.none { frame.className.startsWith(it) } }

    fun reportDirectory(): File = File(SdkContext.getApplicationContext().filesDir, "instrument")

    fun listReportFiles(): List<File> =
        reportDirectory().listFiles { file -> file.name.startsWith(AnrReport.FILE_PREFIX) && file.name.endsWith(".json") }
            ?.toList().orEmpty()

    /** Posts the reports as {key: [...]} to the app's backend ("<base>/<key>"); the answer reaches onResponse. */
    fun sendReports(key: String, reports: JSONArray, onResponse: (ApiResponse) -> Unit) {
        val baseUrl = AppContainer.getInstance(SdkContext.getApplicationContext()).retrofit().baseUrl()
        val body = JSONObject().put(key, reports).toString().toRequestBody("application/json".toMediaType())
        client.newCall(Request.Builder().url(baseUrl.resolve(key)!!).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = onResponse(ApiResponse(null, e.message ?: "network error"))

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val text = it.body?.string().orEmpty()
                    onResponse(
                        if (it.isSuccessful) ApiResponse(runCatching { JSONObject(text) }.getOrNull(), null)
                        else ApiResponse(null, "HTTP ${it.code}")
                    )
                }
            }
        })
    }
}
