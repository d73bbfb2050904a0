/*
 * Opens a maps web URL for directions to either a coordinate pair or an address, using a Context
 * that is held only weakly. setContext must run before either navigate method, because the
 * lateinit reference is read without a check. If the Context has been collected, or no activity
 * can handle the intent, the call does nothing.
 */
package maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.lang.ref.WeakReference

class MapsNavigator {

    private lateinit var contextRef: WeakReference<Context>

    fun setContext(context: Context) {
        this.contextRef = WeakReference(context)
    }

    fun navigateToCoordinates(latitude: Double, longitude: Double) {
        val context = getContext() ?: return
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            data = Uri.parse("https://maps.google.com/maps?daddr=$latitude,$longitude")
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    fun navigateToAddress(address: String) {
        val context = getContext() ?: return
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // Uri.encode escapes spaces, commas and other reserved characters, so the whole
            // address stays a single daddr value.
            data = Uri.parse("https://maps.google.com/maps?daddr=${Uri.encode(address)}")
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    private fun getContext(): Context? {
        return contextRef.get()
    }
}
