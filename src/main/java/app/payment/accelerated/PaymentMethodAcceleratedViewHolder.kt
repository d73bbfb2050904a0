/*
 * Fills the accelerated checkout payment method row and, when the item carries one, a savings
 * calculator card. The constructor wires the edit and apply-now clicks once. bind copies the icon,
 * texts, notification and calculator data onto the views. The apply-now click reads savingsAmount
 * and preApproved at click time, so the callback gets the values stored by the latest
 * bindSavingsCalculator call.
 */
package app.payment.accelerated

import app.image.scaleTextSize
import app.ui.hide
import app.ui.onDebouncedClick
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemPaymentMethodAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

internal class PaymentMethodAcceleratedViewHolder(
    private val binding: ItemPaymentMethodAcceleratedBinding,
    private var onEditPaymentMethod: () -> Unit,
    private val onSavingCalculatorApplyNowClick: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only bindSavingsCalculator writes these two fields. After an item without a calculator is
     * bound, they still hold the values of the last item that had one.
     */
    private var preApproved = false
    private lateinit var savingsAmount: String

    init {
        // LinkMovementMethod lets link spans in the offer details text respond to taps.
        binding.savingsCalculator.textOfferDetails.movementMethod = LinkMovementMethod.getInstance()
        binding.buttonEdit.onDebouncedClick {
            onEditPaymentMethod.invoke()
        }
        // Needs bindSavingsCalculator to have run at least once, because reading the lateinit
        // savingsAmount before that throws UninitializedPropertyAccessException.
        binding.savingsCalculator.buttonSavingCalculatorApplyNow.onDebouncedClick {
            onSavingCalculatorApplyNowClick(savingsAmount, preApproved)
        }
    }

    fun bind(item: MelteNexItem.PaymentMethodAcceleratedItem): Unit = with(binding) {

        binding.ivCreditCardIcon.setImageResource(item.creditCardIcon)
        binding.tvPaymentMethod.text = item.paymentMethodText
        binding.buttonEdit.text = item.buttonText

        binding.tvPaymentMethod.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.bronga_stamp))
        binding.tvTitlePaymentMethod.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.bronga_micro))
        binding.paymentMethodNotification.visibility = item.paymentMethodNotificationVisibility

        // Content is replaced only for a non-null notification; the line above sets visibility
        // from the item on its own.
        item.creditCardNotification?.let { creditCardNotification ->
            binding.paymentMethodNotification.setNotification(
                background = creditCardNotification.errorNotificationBackground,
                backgroundColor = creditCardNotification.errorBackgroundColor,
                icon = creditCardNotification.errorIcon,
                text = creditCardNotification.errorNotificationText,
                null,
            )
        }

        // A null calculator hides the section. Otherwise the section is made visible again, which
        // matters because this recycled holder may have hidden it for an earlier item.
        if(item.uiSavingsCalculatorItem == null) {
            binding.savingsCalculator.root.hide()
        } else {
            binding.savingsCalculator.root.visibility = View.VISIBLE
            bindSavingsCalculator(item.uiSavingsCalculatorItem)
        }
    }

    private fun bindSavingsCalculator(item: MyBagUIModel.MyBagUISavingsCalculatorItem) {
        savingsAmount = item.savings
        preApproved = item.isPreApproved

        binding.savingsCalculator.apply {
            textOfferDetails.visibility = item.offerDetailsVisibility
            cardImage.setImageResource(item.cardImg)
            discountNumber.text = item.discount
            cardPromotionDescription.text = item.promotionDescription
            textOfferDetails.text = item.offerDetailsText

            val textSize =
                binding.root.context.resources.getDimension(2131167101)

            // The same size goes to the offer text, the description and the button, while the
            // discount uses bronga_stamp.
            textOfferDetails.scaleTextSize(textSize)
            cardPromotionDescription.scaleTextSize(textSize)
            buttonSavingCalculatorApplyNow.scaleTextSize(textSize)
            discountNumber.scaleTextSize(binding.root.context.resources.getDimension((R.dimen.bronga_stamp)))

            buttonSavingCalculatorApplyNow.setBackgroundResource(item.backgroundCTA)
        }
    }

}
