package landetro

/** Card screens' analytics events. */
interface LandeTro {
    fun trackPaymentMethodsTapped()
    fun trackAddToWallet(walletType: String)
    fun trackPaymentHistoryTapped()
    fun trackWalletEvent()
    fun trackAddPaymentMethod()
    fun trackCheckOnlineTapped()
    fun trackPrivacyPolicyTapped()
    fun trackAutomaticPaymentTapped()
    fun trackTermsAndConditionsLinkTapped()
    fun trackCallLinkTapped()

    /** The card details page was asked for: the card's payment methods. */
    fun trackCardDetailsLoaded() = trackPaymentMethodsTapped()
    fun trackPaymentOptionsLoaded() = trackAddPaymentMethod()
    fun trackSupportClicked() = trackCallLinkTapped()
    fun trackHelpClicked() = trackCheckOnlineTapped()
}
