package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens links outside the app (the browser or the app that handles them) from a screen's context. */
class DeepLinkDelegate {
    private var context: Context? = null

    fun initDeepLinks(context: Context) {
        this.context = context
    }

    /** Does nothing before [initDeepLinks] or when no app can open [url]. */
    fun openExternalUrl(url: String) {
        val context = context ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
