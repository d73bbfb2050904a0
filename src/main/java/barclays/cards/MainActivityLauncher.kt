/*
 * Starts MainActivity with a caller's bundle nested under the "EXTRAS_BARCLAYS" extra. Only a weak
 * reference to the context is kept, so launchMainActivity throws IllegalStateException if
 * setContext was never called or the context has since been garbage collected.
 */
package barclays.cards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import api.ActivityProvider
import com.valvirex.wallet.barclays.app.presentation.main.MainActivity
import java.lang.ref.WeakReference

class MainActivityLauncher : ActivityProvider {

    private var contextRef: WeakReference<Context>? = null

    override fun setContext(context: Context) {
        this.contextRef = WeakReference(context)
    }

    override fun launchMainActivity(extras: Bundle) {
        val context = contextRef?.get()
            ?: throw IllegalStateException("Context Reference is Null. Did you forget to call init method?")

        Intent(context, MainActivity::class.java).also { intent ->
            intent.putExtra("EXTRAS_BARCLAYS", extras)
            context.startActivity(intent)
        }

    }
}
