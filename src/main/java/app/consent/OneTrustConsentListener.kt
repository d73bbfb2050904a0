/*
 * Reacts to OneTrust callbacks in two ways: an update is only reported as a consent event through
 * AppConfig's analytics service, while a reset applies the flag to Braze, analytics opt-out and
 * Firebase through a fresh BrazeConsentManager. Both do nothing when the context is null.
 */
package app.consent

import android.content.Context
import app.consent2.OneTrustListener
import app.ui.widget.AppConfig
import java.lang.ref.WeakReference

class OneTrustConsentListener() : OneTrustListener {
    private var contextRef: WeakReference<Context?>? = null
    private var configRef: WeakReference<AppConfig?>? = null

    override fun onConsentUpdated(isEnabled: Boolean, context: Context?) {
        if (context != null) {
            configRef = WeakReference(AppConfig.getInstance(context))
            // If AppConfig yields no analytics service, the update is dropped without sending any
            // event.
            configRef?.get()?.let { config ->
                config.getAnalyticsService()?.let { analyticsService ->
                    if (isEnabled) {
                        ConsentEvents(analyticsService).sendConsentGranted()
                    } else {
                        ConsentEvents(analyticsService).sendConsentRevoked()
                    }

                }
            }

        }
    }

    override fun onConsentReset(isEnabled: Boolean, context: Context?) {
        contextRef = WeakReference(context)
        contextRef?.get()?.let { ctx ->
            val brazeManager = BrazeConsentManager(ctx)
            brazeManager.setConsent(isEnabled)
        }
    }
}
