/*
 * Shows the child gift-card rows of the accelerated checkout review in a RecyclerView. The
 * ListAdapter diffs each submitted list with GiftCardDiffCallback, creates a
 * GiftCardAcceleratedChildViewHolder from its view binding, and binds the item at the row's
 * position.
 */
package app.checkout.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkout.giftcard.GiftCardAcceleratedChildViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemGiftCardAcceleratedChildBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem

internal class GiftCardAcceleratedAdapter :
    ListAdapter<GiftCardChildAcceleratedItem, RecyclerView.ViewHolder>(GiftCardDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val itemBinding = ItemGiftCardAcceleratedChildBinding.inflate(
            parent.layoutInflaterOf(),
            parent,
            false
        )
        return GiftCardAcceleratedChildViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModelPosition = currentList[position]
        // Only GiftCardAcceleratedChildViewHolder is created here, so any other holder is left
        // unbound.
        when (holder) {
            is GiftCardAcceleratedChildViewHolder -> holder.bind(viewModelPosition)
        }
    }

    private class GiftCardDiffCallback : DiffUtil.ItemCallback<GiftCardChildAcceleratedItem>() {
        override fun areItemsTheSame(
            oldItem: GiftCardChildAcceleratedItem,
            newItem: GiftCardChildAcceleratedItem
        ): Boolean {
            // Rows count as the same card when their giftCardText matches, so two cards with equal
            // text are matched as one row.
            return oldItem.giftCardText == newItem.giftCardText
        }

        override fun areContentsTheSame(
            oldItem: GiftCardChildAcceleratedItem,
            newItem: GiftCardChildAcceleratedItem
        ): Boolean {
            // Contents count as equal when the hash codes match, and a changed hash rebinds the
            // row.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
