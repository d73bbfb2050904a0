package persistentdata

import analytics.AnalyticsEvent

/**
 * Values kept on the visitor profile across sessions (AnalyticsService.persist); the name says
 * which value it is, the properties carry it under its data-layer key.
 */
sealed class PersistentData : AnalyticsEvent {

    /** The brand the app is switched to, by its key. */
    data class Value(private val brandKey: String) : PersistentData() {
        override val name get() = "Brand"
        override val properties: Map<String, Any?> get() = mapOf("brand_key_app" to brandKey)
    }

    /** The personalization value the app was configured with. */
    data class PersistentDataValue(private val personalization: Any?) : PersistentData() {
        override val name get() = "Personalization"
        override val properties: Map<String, Any?> get() = mapOf("personalization_app" to personalization)
    }

    /** Whether the user is recognised, signed in or guest. */
    data class SessionRecognition(private val status: String?) : PersistentData() {
        override val name get() = "Session Recognition"
        override val properties: Map<String, Any?> get() = mapOf("session_recognition_status_app" to status)
    }

    /** The key the session's personalization and links are registered under. */
    data class SessionKey(private val key: String?) : PersistentData() {
        override val name get() = "Session Key"
        override val properties: Map<String, Any?> get() = mapOf("session_key_app" to key)
    }

    /** The token the tracker registered the app with. */
    data class RegisterToken(private val token: Any?) : PersistentData() {
        override val name get() = "Register Token"
        override val properties: Map<String, Any?> get() = mapOf("register_token_app" to token)
    }

    /** Which cards the wallet holds, as the stored "true"/"false" texts. */
    data class WalletState(
        private val hasCards: String,
        private val proHasCreditCards: String,
        private val tcgHasCreditCards: String,
        private val privateCardHasCreditCards: String,
    ) : PersistentData() {
        override val name get() = "Wallet State"
        override val properties: Map<String, Any?>
            get() = mapOf(
                "my_wallet_has_cards_app" to hasCards,
                "my_wallet_pro_has_credit_cards_app" to proHasCreditCards,
                "my_wallet_tcg_has_credit_cards_app" to tcgHasCreditCards,
                "my_wallet_private_card_has_credit_cards_app" to privateCardHasCreditCards,
            )
    }
}
