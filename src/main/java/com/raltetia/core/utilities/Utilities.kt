package com.raltetia.core.utilities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.lang.ref.WeakReference

/** The key a view's event listener is kept under. */
fun String.eventKey(): String = "events:$this"

/** The context as the remember functions of the platform package take it, without holding it. */
fun wrap(context: Context): WeakReference<Context> = WeakReference(context)

/** Opens url in the app the system picks for it; onFailure when there is none. */
fun openUrl(context: Context, url: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
        onSuccess()
    } catch (e: ActivityNotFoundException) {
        onFailure()
    }
}

/** Opens url outside the SDK, in the app the system picks for it. */
fun openExternalUrl(context: Context, url: String, onSuccess: () -> Unit, onFailure: () -> Unit) =
    openUrl(context, url, onSuccess, onFailure)
