/*
 * Shows a payment method row for card members who have no branded card, filled from a
 * MelteNexItem. The edit and add-card clicks are wired once in the constructor. After that, bind
 * copies the icon, texts, notification and no-branded-card message from each item and sets text
 * sizes from dimension resources. Holders are recycled, so any view that bind skips keeps its
 * value from an earlier item.
 */
package app.payment.accelerated

import app.image.scaleTextSize
import app.ui.onDebouncedClick
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

internal class CardMemberExclusivePaymentViewHolder(
    private val binding: ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding,
    private var onEditPaymentMethod: () -> Unit,
    private val onAddBrandedCard: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are set once per holder rather than in bind, so they only call the constructor
     * callbacks and need no item data.
     */
    init {
        binding.buttonEdit.onDebouncedClick {
            onEditPaymentMethod.invoke()
        }
        binding.buttonAddCard.onDebouncedClick {
            onAddBrandedCard.invoke()
        }
    }

    fun bind(item: MelteNexItem.CardMemberExclusivePaymentWithoutBrandedCardAcceleratedItem): Unit = with(binding){
        ivCreditCardIcon.setImageResource(item.creditCardIcon)
        tvPaymentMethod.text = item.paymentMethodText
        buttonEdit.text = item.buttonText

        binding.tvTenderShiftMessage.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.bronga_micro))
        binding.buttonAddCard.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.bronga_micro))
        binding.tvPaymentMethod.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.bronga_stamp))
        binding.tvTitlePaymentMethod.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.bronga_micro))

        // Visibility comes from the item on every bind, but the notification content is replaced
        // only when creditCardNotification is non-null. Otherwise the view keeps what an earlier
        // item set.
        paymentMethodNotification.visibility = item.paymentMethodNotificationVisibility
        item.creditCardNotification?.let { creditCardNotification ->
            paymentMethodNotification.setNotification(
                background = creditCardNotification.errorNotificationBackground,
                backgroundColor = creditCardNotification.errorBackgroundColor,
                icon = creditCardNotification.errorIcon,
                text = creditCardNotification.errorNotificationText,
                null,
            )
        }

        // With a null section, the brand icon and the message stay as they were after the previous
        // bind of this holder.
        item.noBrandedCardMessageSection?.let { itemCard ->
            ivBrandCardIcon.setImageResource(itemCard.brandCardIcon)
            tvTenderShiftMessage.text = itemCard.message
        }
    }

}
