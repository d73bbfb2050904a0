/*
 * Consent-management contract: start the SDK with style parameters and an optional customer
 * identity, register listeners, show the preference center with app fonts, query consent and
 * initialization state, read an event status from an Intent, and create an activity lifecycle
 * observer.
 */
package app.consent2

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.valvirex.bronga.support.onetrust.OneTrustLifeCycleObserver

interface OneTrustManager {

    fun clearData()

    fun addEventListener(oneTrustListener: OneTrustListener)

    fun startSdk(
        otConfigParams: OtConfigParams,
        externalCustomerId: String? = null,
        jwtToken: String? = null
    )

    fun getEventStatus(intent: Intent): Int

    fun isConsentGiven(context: Context): Boolean

    fun isInitialized(): Boolean

    fun createLifecycleObserver(
        activity: AppCompatActivity,
        oneTrustListener: OneTrustListener
    ): OneTrustLifeCycleObserver

    fun showPreferenceCenter(
        fragmentActivity: FragmentActivity,
        appFont: Typeface,
        typeFaceKey: String,
        titleTypeFace: String,
        appFontTitle: Typeface
    )
}
