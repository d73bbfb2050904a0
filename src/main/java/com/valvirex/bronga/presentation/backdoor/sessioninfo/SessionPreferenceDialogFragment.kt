/*
 * A read-only dialog that lists the session id and guest id and shows whether an access token
 * exists, never the token itself.
 */
package com.valvirex.bronga.presentation.backdoor.sessioninfo

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceDialogFragmentCompat
import app.core.AppDependencies
import com.valvirex.bronga.presentation.backdoor.preference.BackDoorTextDialogFragment

/** Shows the shopper's session: its ids and whether it holds an access token. */
class SessionPreferenceDialogFragment : PreferenceDialogFragmentCompat() {

    override fun onCreateDialogView(context: Context): View {
        // If getting the session manager throws, runCatching turns that into "No session" and the
        // dialog still opens.
        val session = runCatching { AppDependencies.provideSessionServiceManager() }.getOrNull()
        val text = if (session == null) "No session" else listOf(
            "Session id: ${session.sessionId.orEmpty()}",
            "Guest id: ${session.guestId.orEmpty()}",
            "Access token: ${if (session.accessToken.isNullOrEmpty()) "none" else "present"}",
        ).joinToString("\n")
        return TextView(context).apply {
            setTextIsSelectable(true)
            // These padding values are in pixels, not dp.
            setPadding(48, 24, 48, 0)
            this.text = text
        }
    }

    /**
     * Closing stores nothing, whichever button was pressed.
     */
    override fun onDialogClosed(positiveResult: Boolean) = Unit

    companion object {
        fun newInstance(key: String) = BackDoorTextDialogFragment.withKey(SessionPreferenceDialogFragment(), key)
    }
}
