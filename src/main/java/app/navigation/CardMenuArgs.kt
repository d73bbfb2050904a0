package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/** The card a card screen is opened for: its account, last digits, card type and the name shown for it. */
data class CardMenuArgs(
    val accountId: String,
    val cardLastDigits: String = "",
    val typeCard: String = "",
    val cardDisplayName: String = "",
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("accountId", accountId)
        putString("cardLastDigits", cardLastDigits)
        putString("typeCard", typeCard)
        putString("cardDisplayName", cardDisplayName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardMenuArgs = CardMenuArgs(
            bundle.getString("accountId").orEmpty(),
            bundle.getString("cardLastDigits").orEmpty(),
            bundle.getString("typeCard").orEmpty(),
            bundle.getString("cardDisplayName").orEmpty(),
        )
    }
}
