// Stand-in for the Afterpay SDK's checkout screen (the SDK is not served here; a payment service is not
// rebuilt): a plain page with the shopper's two answers. Confirm or Cancel is told to the checkout page
// the app's back end handed out (its address with status=SUCCESS or CANCELLED, as Afterpay's page
// redirects), then the opening activity gets RESULT_OK or RESULT_CANCELED with the checkout's token, as
// from the SDK. A page that does not take the answer ends the checkout as cancelled.
package checkout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class CheckoutActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = Uri.parse(intent.getStringExtra(EXTRA_CHECKOUT_URL).orEmpty())
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Afterpay checkout" })
            addView(Button(context).apply { text = "Confirm"; setOnClickListener { answer(page, "SUCCESS", RESULT_OK) } })
            addView(Button(context).apply { text = "Cancel"; setOnClickListener { answer(page, "CANCELLED", RESULT_CANCELED) } })
        })
    }

    private fun answer(page: Uri, status: String, resultCode: Int) {
        val token = page.getQueryParameter("token").orEmpty()
        Thread {
            val taken = runCatching {
                val url = page.buildUpon().appendQueryParameter("status", status).build().toString()
                OkHttpClient().newCall(Request.Builder().url(url).post(ByteArray(0).toRequestBody()).build()).execute().use { it.isSuccessful }
            }.getOrDefault(false)
            runOnUiThread {
                setResult(if (taken) resultCode else RESULT_CANCELED, Intent().putExtra(EXTRA_TOKEN, token).putExtra(EXTRA_STATUS, status))
                finish()
            }
        }.start()
    }

    companion object {
        const val EXTRA_CHECKOUT_URL = "checkout_url"
        const val EXTRA_TOKEN = "token"
        const val EXTRA_STATUS = "status"
    }
}
