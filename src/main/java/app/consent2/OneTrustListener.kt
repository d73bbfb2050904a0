/*
 * Callbacks an app implements to react when consent is updated or reset.
 */
package app.consent2

import android.content.Context

interface OneTrustListener {

    fun onConsentUpdated(isEnabled: Boolean, context: Context?)

    fun onConsentReset(isEnabled: Boolean, context: Context?)
}
