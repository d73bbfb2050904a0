package app.checkout.giftcard

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemGiftCardAcceleratedChildBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem

/** One applied gift card in the review: its icon, its text, the amount it pays and what it keeps. */
class GiftCardAcceleratedChildViewHolder(
    private val binding: ItemGiftCardAcceleratedChildBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GiftCardChildAcceleratedItem) = with(binding) {
        imageGiftCardIcon.setImageResource(item.giftCardIcon)
        textGiftCard.text = item.giftCardText
        textGiftCardDiscount.text = item.discount
        textGiftCardBalance.text = item.balance
    }
}
