/*
 * Turns each LandeTro tracking call into one call on the analytics service. Most calls send a
 * fixed event object. Only the add-to-wallet call builds a new event, from the wallet type the
 * caller passes.
 */
package landetro

import analytics.AnalyticsService
import app.analytics.events.AddToWalletTapped
import app.analytics.events.CallLinkTappedEvent
import app.analytics.events.CheckOnlineTappedEvent
import app.analytics.events.AutomaticPaymentTappedEvent
import app.analytics.events.PaymentHistoryTappedEvent
import app.analytics.events.PaymentMethodsTappedEvent
import app.analytics.events.PrivacyPolicyTappedEvent
import app.analytics.events.TermsAndConditionsLinkTappedEvent
import analytics6.AddPaymentMethodEvent
import walletevents.WalletEvent

/**
 * Holds no state beyond the injected service, so its methods can be called in any order and any
 * number of times.
 */
class LandeTroImpl(
    private val analytics: AnalyticsService
) : LandeTro {

    override fun trackPaymentMethodsTapped() = analytics.track(PaymentMethodsTappedEvent)

    /**
     * The wallet type is the only value from a caller that reaches any event here. A new
     * AddToWalletTapped is created on each call.
     */
    override fun trackAddToWallet(walletType: String) = analytics.track(AddToWalletTapped(walletType))

    override fun trackPaymentHistoryTapped() = analytics.track(PaymentHistoryTappedEvent)

    override fun trackWalletEvent() = analytics.track(WalletEvent)

    override fun trackAddPaymentMethod() = analytics.track(AddPaymentMethodEvent)

    override fun trackCheckOnlineTapped() = analytics.track(CheckOnlineTappedEvent)

    override fun trackPrivacyPolicyTapped() = analytics.track(PrivacyPolicyTappedEvent)

    override fun trackAutomaticPaymentTapped() = analytics.track(AutomaticPaymentTappedEvent)

    override fun trackTermsAndConditionsLinkTapped() = analytics.track(TermsAndConditionsLinkTappedEvent)

    override fun trackCallLinkTapped() = analytics.track(CallLinkTappedEvent)
}
