package com.valvirex.bronga.presentation.home.profile.wallet

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvirex.bronga.R

/** Where the wallet's store-card rows lead: the card's summary or a payment. */
object WalletCardDirections {
    private data class To(override val actionId: Int, val cardId: String? = null, val accountId: String? = null) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                cardId?.let { putString("cardId", it) }
                accountId?.let { putString("accountId", it) }
            }
    }

    fun cardSummary(cardId: String, accountId: String?): NavDirections = To(R.id.card_summary_fragment, cardId, accountId)

    fun makePayment(cardId: String, accountId: String?): NavDirections = To(R.id.make_payment_fragment, cardId, accountId)

    /** The card issuer's sign-in page, where the customer signs in to the card. */
    fun cardSignIn(): NavDirections = To(R.id.card_sign_in_fragment)
}
