package items

import android.text.Spannable

/** The account screen's greeting: for a guest, or for a signed-in shopper with their tier line. */
sealed class OrderHeaderItem {
    data class Guest(val welcome: Spannable, val subtitle: String) : OrderHeaderItem()

    data class Personalized(val welcome: Spannable, val subtitle: String?) : OrderHeaderItem()
}
