package feature

import android.content.Context

/** Whether the store-card features can be used now: true when the saved card session is still good. */
interface FeatureAvailability {
    fun saveTokens(context: Context): Boolean
}
