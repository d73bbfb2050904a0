/*
 * Wraps the OneTrust headless SDK. initialize must run first: it stores the Application, creates
 * the SDK instance and keeps the app id and the success callback, and until then every method that
 * goes through sdk does nothing. startSdk builds the UX JSON with OneTrustConfigSerializer, adds
 * optional profile-sync parameters into OTSdkParams and starts the SDK, invoking the stored
 * callback on success. Listeners, the preference center and data clearing all act on that same sdk
 * instance.
 */
package app.consent2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.valvirex.bronga.support.onetrust.OneTrustLifeCycleObserver
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.DataModel.OTProfileSyncParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONObject

internal class OneTrustManagerImpl : OneTrustManager {

    private var sdk: OTPublishersHeadlessSDK? = null
    private var application: Application? = null
    private var initialized: Boolean = false
    private var loggingEnabled: Boolean = false
    /**
     * Set only by initialize; startSdk reads it only when sdk is non-null, which also requires
     * initialize to have run.
     */
    private lateinit var appId: String
    private lateinit var successCallback: () -> Unit

    override fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Returns -1 when the intent carries no OTT_EVENT_STATUS extra.
     */
    override fun getEventStatus(intent: Intent): Int {
        return intent.getIntExtra("OTT_EVENT_STATUS", -1)
    }

    override fun clearData() {
        sdk?.clearOTSDKData()
    }

    private fun buildProfileSyncParams(customerId: String, jwtToken: String): OTProfileSyncParams {
        val syncProfileParams = OTProfileSyncParams.OTProfileSyncParamsBuilder.newInstance()
        syncProfileParams.setIdentifier(customerId)
        syncProfileParams.setSyncProfileAuth(jwtToken)

        // a flag to indicate if profile sync is required.
        syncProfileParams.setSyncProfile("true")
        return syncProfileParams.build()
    }

    /**
     * Always sets the fixed light app-compat theme. When config JSON is given, it is parsed with
     * JSONObject, which throws JSONException if the text is not a JSON object.
     */
    private fun buildUxParams(configJsonFile: String?): OTUXParams {

        val theameModeJsonstring = "OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR"
        val uxParamsBuilder = OTUXParams.OTUXParamsBuilder.newInstance()
        uxParamsBuilder.setOTSDKTheme(theameModeJsonstring)

        configJsonFile?.let {
            uxParamsBuilder.setUXParams(JSONObject(it))
        }

        return uxParamsBuilder.build()
    }

    private fun buildSdkParams(
        customerId: String?,
        jwtToken: String?,
        configJsonFile: String?
    ): OTSdkParams {

        val paramsBuilder = OTSdkParams.SdkParamsBuilder()
        // Profile sync is added only when both the customer id and the token are non-null; if
        // either is missing, the SDK starts without profile parameters.
        if (customerId != null && jwtToken != null) {
            paramsBuilder.setProfileSyncParams(buildProfileSyncParams(customerId, jwtToken))
            paramsBuilder.shouldCreateProfile("true")
        }
        paramsBuilder.setOTUXParams(buildUxParams(configJsonFile))
        return paramsBuilder.build()
    }

    override fun addEventListener(oneTrustListener: OneTrustListener) {
        // Does nothing before initialize. The listener receives the application context rather
        // than an activity, so its weak reference lasts as long as the app.
        application?.applicationContext?.also {
            sdk?.addEventListener(OneTrustEventListener(oneTrustListener, it))
        }
    }

    override fun showPreferenceCenter(
        fragmentActivity: FragmentActivity,
        appFont: Typeface,
        typeFaceKey: String,
        titleTypeFace: String,
        appFontTitle: Typeface
    ) {
        // Each typeface is registered under its key; the UX JSON refers to fonts by the
        // typeFaceKey and titleTypeFaceKey strings of OtConfigParams.
        val config = OTConfiguration.OTConfigurationBuilder.newInstance()
            .addOTTypeFace(typeFaceKey, appFont)
            .addOTTypeFace(titleTypeFace, appFontTitle)
            .build()

        sdk?.showPreferenceCenterUI(fragmentActivity, config)
    }

    override fun startSdk(
        otConfigParams: OtConfigParams,
        externalCustomerId: String?,
        jwtToken: String?
    ) {
        // Set before the start call, so isInitialized reports true once startSdk has run, whatever
        // the SDK callback later reports.
        initialized = true
        // Null before initialize; in that case sdk is also null and nothing is started.
        val configJsonFile = application?.let { app ->
            OneTrustConfigSerializer(app, otConfigParams).toJson2()
        }

        sdk?.startSDK("cdn.cookielaw.org", appId, "en",
            buildSdkParams(externalCustomerId, jwtToken, configJsonFile),
            object : OTCallback {
                override fun onSuccess(sdkResponse: OTResponse) {
                    if (loggingEnabled) {
                        FS.log_i("OneTrust", sdkResponse.toString())
                    }
                    successCallback.invoke()
                }

                // On failure the response is only logged when logging is on, and successCallback
                // is not invoked.
                override fun onFailure(sdkResponse: OTResponse) {
                    if (loggingEnabled) {
                        FS.log_i("OneTrust", sdkResponse.toString())
                    }
                }
            }
        )
    }

    override fun createLifecycleObserver(
        activity: AppCompatActivity,
        oneTrustListener: OneTrustListener
    ): OneTrustLifeCycleObserver {
        return OneTrustLifeCycleObserver(activity, this, oneTrustListener)
    }

    override fun isConsentGiven(context: Context): Boolean {
        // Queries through a new SDK instance built from the given context rather than the sdk
        // field; only status 1 counts as consent.
        val status = OTPublishersHeadlessSDK(context).getConsentStatusForGroupId("C0004")
        return status == 1
    }

    /**
     * Must be called before startSdk; a repeat call replaces the earlier Application and SDK
     * instance.
     */
    fun initialize(
        application: Application,
        appId: String,
        initSuccessCallback: () -> Unit
    ) {
        this.application = application
        sdk = OTPublishersHeadlessSDK(application)
        this.appId = appId
        this.successCallback = initSuccessCallback
    }
}
