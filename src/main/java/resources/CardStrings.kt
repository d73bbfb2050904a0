/*
 * Gives every card type a label id, so a card's name can be shown from its type alone.
 */
package resources

import com.valvirex.bronga.R

/** Label of each card type (string resources); store cards are numbered 1-4 in the store order of CardType. */
object CardStrings {
    val gapPlcc = R.string.card_name_store_plcc_1
    val oldNavyPlcc = R.string.card_name_store_plcc_2
    val bananaRepublicPlcc = R.string.card_name_store_plcc_3
    val athletaPlcc = R.string.card_name_store_plcc_4
    /**
     * The barclays-prefixed cards read the partner_plcc strings, numbered like the plain plcc
     * ones.
     */
    val barclaysGapPlcc = R.string.card_name_store_partner_plcc_1
    val barclaysOldNavyPlcc = R.string.card_name_store_partner_plcc_2
    val barclaysBananaRepublicPlcc = R.string.card_name_store_partner_plcc_3
    val barclaysAthletaPlcc = R.string.card_name_store_partner_plcc_4
    /**
     * The Cbcc labels follow the same numbering, giving three labels per store.
     */
    val gapCbcc = R.string.card_name_store_cbcc_1
    val oldNavyCbcc = R.string.card_name_store_cbcc_2
    val bananaRepublicCbcc = R.string.card_name_store_cbcc_3
    val athletaCbcc = R.string.card_name_store_cbcc_4
    /**
     * Network labels are named by network rather than numbered.
     */
    val diners = R.string.card_name_diners
    val discover = R.string.card_name_discover
    val jcb = R.string.card_name_jcb
    val amex = R.string.card_name_amex
    val visa = R.string.card_name_visa
    val mastercard = R.string.card_name_mastercard
    val unionPay = R.string.card_name_union_pay
    val otherCard = R.string.card_name_other
}
