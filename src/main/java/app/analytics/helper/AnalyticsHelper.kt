package app.analytics.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import breadcrumbs.Breadcrumbs
import java.lang.ref.WeakReference

/** Screen actions that leave the app (a phone call), recorded as breadcrumbs. */
class AnalyticsHelper {
    private var contextRef: WeakReference<Context>? = null

    fun init(context: Context) {
        contextRef = WeakReference(context)
    }

    /** Opens the dialer with [phoneNumber]; nothing happens before init or once the screen is gone. */
    fun dialPhone(phoneNumber: String) {
        val context = contextRef?.get() ?: return
        Breadcrumbs.log("Dial", phoneNumber)
        runCatching { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))) }
    }
}
