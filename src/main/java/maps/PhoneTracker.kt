package maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.lang.ref.WeakReference

/** Opens the dialer on a phone number from the context it was given (held weakly). */
class PhoneTracker {
    private var context: WeakReference<Context>? = null

    fun setContext(context: Context) {
        this.context = WeakReference(context)
    }

    /** Does nothing once the context is gone. */
    fun dial(phoneNumber: String) {
        val ctx = context?.get() ?: return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        if (ctx !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }
}
