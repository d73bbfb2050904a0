/*
 * Adapts the consent SDK's event callbacks to OneTrustListener. Only the all-views-dismissed event
 * is acted on: when the preference center was left other than by its close button, it reads the
 * consent status of group C0004 and reports it. Every other SDK event is ignored. The Context is
 * held weakly, so events arriving after it is collected produce no callback.
 */
package app.consent2

import android.content.Context
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import java.lang.ref.WeakReference

class OneTrustEventListener(
    private val oneTrustListener: OneTrustListener,
    context: Context
) : OTEventListener() {

    private val contextRef = WeakReference(context)

    override fun allSDKViewsDismissed(interactionType: String?) {
        // interactionType is split on "-". For example, "Preference Center - Confirm" gives
        // ["Preference Center ", " Confirm"], so didClose is true, isCloseBtnClicked is false and
        // the listener is notified, while "Preference Center - Close" is skipped. A null type
        // makes both flags false.
        val args = interactionType?.split("-")
        val didClose = args?.get(0)?.trim() == "Preference Center"
        val isCloseBtnClicked = args?.getOrNull(1)?.trim() == "Close"
        val context = contextRef.get() ?: return

        if (didClose && !isCloseBtnClicked) {
            // A fresh SDK instance is created from the context for the query; status 1 maps to
            // isEnabled true, and any other value maps to false.
            val status = OTPublishersHeadlessSDK(context).getConsentStatusForGroupId("C0004")
            oneTrustListener.onConsentUpdated(status == 1, context)
        }
    }

    override fun onBannerClickedAcceptAll() {}
    override fun onBannerClickedRejectAll() {}
    override fun onHideBanner() {}
    override fun onHidePreferenceCenter() {}
    override fun onHideVendorList() {}
    override fun onPreferenceCenterAcceptAll() {}
    override fun onPreferenceCenterConfirmChoices() {}
    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int) {}
    override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitInterest: Int) {}
    override fun onPreferenceCenterRejectAll() {}
    override fun onShowBanner(reason: OTUIDisplayReason?) {}
    override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {}
    override fun onShowVendorList() {}
    override fun onVendorConfirmChoices() {}
    override fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) {}
    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitInterest: Int) {}
}
