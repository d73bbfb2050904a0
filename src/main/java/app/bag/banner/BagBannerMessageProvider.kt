/*
 * Contract for the bag banner texts: plain resource messages, the removed-item and item-count
 * messages, and wrapping a message with its BannerMessageType into MessageData.
 */
package app.bag.banner

import com.valvirex.bronga.presentation.home.buy.bag.model.BannerMessageType
import com.valvirex.bronga.presentation.home.buy.bag.view.InfoBannerMessage

interface BagBannerMessageProvider {
    fun getDefaultMessage(): String
    fun formatItemMessage(itemName: String): CharSequence
    fun createBannerMessage(message : CharSequence, type : BannerMessageType) : InfoBannerMessage.MessageData
    fun formatItemsCountMessage(itemsCount: Int): String
    fun getConfirmationMessage(): String
}
