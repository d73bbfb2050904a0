/*
 * Maps each card type to an icon id; payment networks share one drawable, the four store cards
 * another, their Cbcc versions a third.
 */
package resources

import com.valvirex.bronga.R

/** Icon of each card type (drawable resources, placeholders until the real artwork is added). */
object CardIcons {
    val visa = R.drawable.ic_card_placeholder_network
    val mastercard = R.drawable.ic_card_placeholder_network
    val amex = R.drawable.ic_card_placeholder_network
    val discover = R.drawable.ic_card_placeholder_network
    val jcb = R.drawable.ic_card_placeholder_network
    val diners = R.drawable.ic_card_placeholder_network
    val gap = R.drawable.ic_card_placeholder_store
    val oldNavy = R.drawable.ic_card_placeholder_store
    val bananaRepublic = R.drawable.ic_card_placeholder_store
    val athleta = R.drawable.ic_card_placeholder_store
    val gapCbcc = R.drawable.ic_card_placeholder_store_credit
    val oldNavyCbcc = R.drawable.ic_card_placeholder_store_credit
    val bananaRepublicCbcc = R.drawable.ic_card_placeholder_store_credit
    val athletaCbcc = R.drawable.ic_card_placeholder_store_credit
    /**
     * Cards of any other type get the network drawable, not a store one.
     */
    val otherCard = R.drawable.ic_card_placeholder_network
}
