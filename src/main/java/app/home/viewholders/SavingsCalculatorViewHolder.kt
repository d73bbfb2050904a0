/*
 * Binds the savings-calculator row of the bag list, copying the model's texts, image, visibility
 * and button background into the views and giving them all the same small text size. The apply-now
 * click is wired once in init and sends the savings string and pre-approval flag stored by the
 * latest bind. Because of this, the click relies on a bind having assigned savingsAmount first.
 */
package app.home.viewholders

import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.image.scaleTextSize
import app.ui.onDebouncedClick
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemMyBagSavingsCalculatorBinding
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

class SavingsCalculatorViewHolder(
    private val binding: ItemMyBagSavingsCalculatorBinding,
    private val onSavingCalculatorApplyNowClick: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last bound item's value for the click callback. It starts false until a bind sets
     * it.
     */
    private var preApproved: Boolean = false
    private lateinit var savingsAmount: String

    init {
        // Makes links inside the offer-details text respond to taps.
        binding.textOfferDetails.movementMethod = LinkMovementMethod.getInstance()
        binding.buttonSavingCalculatorApplyNow.onDebouncedClick {
            onSavingCalculatorApplyNowClick.invoke(savingsAmount, preApproved)
        }
    }

    private fun bindSavingsItem(item: MyBagUIModel.MyBagUISavingsCalculatorItem) {
        // Taken from the savings field, not from savingsNumber, which is the displayed text.
        savingsAmount = item.savings
        preApproved = item.isPreApproved
        with(binding) {
            // The model supplies the visibility value directly, so it must be one of the View
            // visibility constants.
            textOfferDetails.visibility = item.offerDetailsVisibility
            cardImage.setImageResource(item.cardImg)
            discountNumber.text = item.discount
            textSavingsNumber.text = item.savingsNumber
            textEstimatedTotalNumber.text = item.total
            textTotalWithCard.text = item.totalWithCard
            cardPromotionDescription.text = item.promotionDescription
            textOfferDetails.text = item.offerDetailsText
            buttonSavingCalculatorApplyNow.setBackgroundResource(item.backgroundCTA)
            // Every text view and the button get the same small size, overriding whatever the
            // layout set.
            discountNumber.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_small))
            cardPromotionDescription.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_small))
            textOfferDetails.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_small))
            textEstimatedTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_small))
            textEstimatedTotalNumber.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_small))
            textSavings.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_small))
            textSavingsNumber.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_small))
            textEstimatedTotalWithCard.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_small))
            textTotalWithCard.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_small))
            buttonSavingCalculatorApplyNow.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_small))
        }
    }

    /**
     * The only public entry point. It delegates to the private binder unchanged.
     */
    fun bind(item: MyBagUIModel.MyBagUISavingsCalculatorItem) {
        bindSavingsItem(item)
    }

}
