/*
 * Fills a payment method row that can offer a switch to a branded card. The edit and use-card
 * clicks are wired once in the constructor. bind copies the icon, texts and notification, then
 * picks between the tender shift section and the plain message layout. It also stores the card id
 * that the use-card click later passes to onUseBrandedCard. Which branded card area shows depends
 * on whether the section exists and whether it has a card id.
 */
package app.payment.accelerated

import app.image.scaleTextSize
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemPaymentMethodTenderShiftAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

internal class TenderShiftPaymentMethodViewHolder(
    private val binding: ItemPaymentMethodTenderShiftAcceleratedBinding,
    private var onEditPaymentMethod: () -> Unit,
    private val onUseBrandedCard: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only when bind sees a section with a non-null cardId. Reading it before then throws
     * UninitializedPropertyAccessException, and afterwards it keeps the last such id.
     */
    private lateinit var itemCardId: String

    init {
        binding.buttonEdit.onDebouncedClick {
            onEditPaymentMethod.invoke()
        }

        // The id is read at click time, so the callback gets the id from the latest bind that
        // supplied one.
        binding.buttonUseCard.onDebouncedClick {
            onUseBrandedCard(itemCardId)
        }

    }

    fun bind(item: MelteNexItem.PaymentMethodWithTenderShiftMessageAcceleratedItem): Unit =
        with(binding) {

            binding.ivCreditCardIcon.setImageResource(item.creditCardIcon)
            binding.tvPaymentMethod.text = item.paymentMethodText
            binding.buttonEdit.text = item.buttonText

            binding.tvTenderShiftMessage.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.bronga_micro))
            binding.buttonUseCard.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.bronga_micro))
            binding.tvPaymentMethod.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.bronga_stamp))
            binding.tvTitlePaymentMethod.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.bronga_micro))

            binding.paymentMethodNotification.visibility = item.paymentMethodNotificationVisibility

            item.creditCardNotification?.let { creditCardNotification ->
                binding.paymentMethodNotification.setNotification(
                    background = creditCardNotification.errorNotificationBackground,
                    backgroundColor = creditCardNotification.errorBackgroundColor,
                    icon = creditCardNotification.errorIcon,
                    text = creditCardNotification.errorNotificationText,
                    null,
                )
            }

            // With no section, neither branded card area shows and the let below is skipped.
            if (item.brandedCardMessageSection == null) {
                binding.tenderShiftSection.hide()
                binding.layoutBrandedCardMessage.root.hide()
            }

            item.brandedCardMessageSection?.let { itemCard ->
                val cardId = itemCard.cardId
                // With a card id the tender shift section is offered, otherwise only the message is shown
                if(cardId != null) {
                    binding.tenderShiftSection.show()
                    binding.layoutBrandedCardMessage.root.hide()
                    binding.ivBrandCardIcon.setImageResource(itemCard.brandCardIcon)
                    binding.tvTenderShiftMessage.text = itemCard.message

                    // The qualified this makes it clear that the holder's field is being written
                    // from inside the with(binding) and let lambdas.
                    this@TenderShiftPaymentMethodViewHolder.itemCardId = cardId
                } else {
                    // This branch leaves itemCardId unchanged, so it keeps any id from an earlier
                    // bind.
                    binding.layoutBrandedCardMessage.root.show()
                    binding.tenderShiftSection.hide()
                    binding.layoutBrandedCardMessage.tvMessage.text = itemCard.message
                }
            }
        }

}
