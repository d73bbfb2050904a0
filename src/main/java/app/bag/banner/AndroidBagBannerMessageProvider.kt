/*
 * Builds the bag banner texts from Android string and color resources. Plain messages are read
 * straight from resources, and the removed-item message is formatted with the item name and then
 * has that name set in bold by applyBoldItemSpan. createBannerMessage wraps any message with its
 * type and a background color chosen by that type.
 */
package app.bag.banner

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import resources.getFormattedString
import app.resources.getString
import spannable.SpannableStringProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.bag.model.BannerMessageType
import com.valvirex.bronga.presentation.home.buy.bag.view.InfoBannerMessage
import java.lang.ref.WeakReference

class AndroidBagBannerMessageProvider(
    context: Context,
    private val spannableStringProvider: SpannableStringProvider
) : BagBannerMessageProvider {

    /**
     * Held weakly so this provider does not keep the Context alive; every string lookup goes
     * through this reference.
     */
    private val contextRef = WeakReference(context)

    override fun getDefaultMessage(): String =
        contextRef.getString(R.string.bag_item_message_default)

    override fun formatItemMessage(itemName: String): CharSequence {
        val bagMessage : String =
            contextRef.getFormattedString(R.string.bag_mutation_removed_notification, itemName)
        return applyBoldItemSpan(bagMessage, itemName)
    }

    override fun createBannerMessage(message: CharSequence, type: BannerMessageType): InfoBannerMessage.MessageData {
        // Exhaustive over BannerMessageType, so a new type will not compile until it gets a color.
        // The value is a color resource id, not a resolved color.
        val backgroundColor = when(type) {
            BannerMessageType.ALERT_RED -> R.color.ct_orange
            BannerMessageType.INFORMATIVE_BLUE -> R.color.tertiary_blue
        }
        return InfoBannerMessage.MessageData(message, type, backgroundColor)
    }

    override fun formatItemsCountMessage(itemsCount: Int): String {
        return contextRef.getFormattedString(R.string.bag_item_message_item_count, itemsCount)
    }

    override fun getConfirmationMessage(): String =
        contextRef.getString(R.string.bag_item_message_confirmation_description)

    /**
     * Bolds the first occurrence of itemName. For example, "Shirt was removed" with "Shirt" gets a
     * span from 0 until 5. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the bold.
     */
    fun applyBoldItemSpan(message: String, itemName: String): CharSequence {
        return spannableStringProvider.toSpannableString(message).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                indexOf(itemName),
                indexOf(itemName) + itemName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

}
