package api

import android.content.Context
import android.os.Bundle

/** Opens the card wallet's own screens from the app. */
interface ActivityProvider {
    fun setContext(context: Context)

    fun launchMainActivity(extras: Bundle)
}
