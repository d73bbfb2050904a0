/*
 * Turns a consent flag into tracking on or off across Braze, the analytics service and Firebase
 * Analytics together. The context is held weakly, so a collected context makes setConsent a no-op.
 * The analytics service is fetched from the provider on first use and reused afterwards.
 */
package app.consent

import analytics.provider.AnalyticsServiceProvider
import analytics.AnalyticsService
import android.content.Context
import com.braze.Braze
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference

/**
 * Manager class for handling Braze consent.
 */
class BrazeConsentManager {
    private var contextRef: WeakReference<Context?>
    private val analyticsServiceLazy = lazy { createAnalyticsService() }

    constructor(context: Context) {
        this.contextRef = WeakReference(context)
    }

    fun setConsent(status: Boolean) {
        // Once the weak reference is cleared, neither branch runs and every tracker keeps its
        // previous state.
        contextRef.get()?.let {
            if (status) {
                enableTracking(it)
            } else {
                disableTracking(it)
            }
        }
    }

    private fun enableTracking(context: Context) {
        Braze.enableSdk(context)
        // Only enabling subscribes to in-app message events; disableTracking leaves that
        // subscription untouched.
        BrazeInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(context)
        getAnalyticsService().setOptOut(false)
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    }

    private fun disableTracking(context: Context) {
        Braze.disableSdk(context)
        getAnalyticsService().setOptOut(true)
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
    }

    fun getAnalyticsService(): AnalyticsService = analyticsServiceLazy.value

    companion object {
        private fun createAnalyticsService(): AnalyticsService {
            return AnalyticsServiceProvider.Companion.getInstance().getAnalyticsService()
        }
    }
}
