/*
 * Binds the gift card row of an accelerated checkout review. The holder owns one nested adapter
 * for the applied cards, and each bind replaces that list and updates the button text and the
 * list's visibility.
 */
package app.giftcard.accelerated

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.adapters.GiftCardAcceleratedAdapter
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.ItemGiftCardAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

/** The review's gift card row: the applied cards and the add/edit button. */
class GiftCardViewHolder(
    private val binding: ItemGiftCardAcceleratedBinding,
    private val onAddOrEditGiftCard: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val giftCardAdapter = GiftCardAcceleratedAdapter()

    /**
     * The layout manager, adapter and click listener are set once per holder, not on each bind, so
     * they carry over when the holder is recycled.
     */
    init {
        binding.recyclerGiftCards.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = giftCardAdapter
        }
        binding.buttonAddOrEditGiftCard.onDebouncedClick { onAddOrEditGiftCard() }
    }

    fun bind(item: MelteNexItem.GiftCardAcceleratedItem) {
        binding.buttonAddOrEditGiftCard.text = item.buttonText
        binding.recyclerGiftCards.visibility = item.giftCardListVisibility
        giftCardAdapter.submitList(item.giftCardList)
    }
}
