/*
 * Shows a list of BrazeCustomCard items in one of two row layouts, chosen by card type, and passes
 * the click, close, removal and impression callbacks down to the holders. getItemViewType picks
 * the type code, onCreateViewHolder inflates the matching binding, and onBindViewHolder gives the
 * card at that position to its holder. ListAdapter runs the diff callback in the background when a
 * new list is submitted.
 */
package app.featured.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.featured.BrazeCaptionedCardViewHolder
import app.home.featured.BrazeCardViewHolder
import app.view.util.layoutInflater
import com.valvirex.bronga.databinding.RecyclerBrazeCarouselBannerBinding
import com.valvirex.bronga.databinding.RecyclerBrazeCarouselCaptionedBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.BrazeCustomCard

class FeaturedBrazeAdapter(
    private val onBrazeCardClick: (String, String) -> Unit,
    private val onBrazeCardUrlClick: (String) -> Unit,
    private val onBrazeCardUrlClickToBottomSheet: (String) -> Unit,
    private val onCloseIconClick: (String) -> Unit,
    private val onItemRemoved: (Int) -> Unit,
    private val onBrazeImpression: (String) -> Unit
) : ListAdapter<BrazeCustomCard, RecyclerView.ViewHolder>(BrazeCardDiffCallback()) {

    /**
     * Only the codes 1 and 2 from getItemViewType reach this point. Any other code throws
     * IllegalArgumentException naming the adapter class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = RecyclerBrazeCarouselBannerBinding.inflate(parent.layoutInflater, parent, false)
                BrazeCardViewHolder(binding, onBrazeCardClick, onCloseIconClick, onItemRemoved, onBrazeImpression)
            }
            2 -> {
                val textBinding = RecyclerBrazeCarouselCaptionedBinding.inflate(parent.layoutInflater, parent, false)
                BrazeCaptionedCardViewHolder(
                    textBinding,
                    onBrazeCardClick,
                    onBrazeCardUrlClick,
                    onBrazeCardUrlClickToBottomSheet,
                    onCloseIconClick,
                    onItemRemoved,
                    onBrazeImpression
                )
            }
            else -> throw IllegalArgumentException("${FeaturedBrazeAdapter::class.java.name} view type #$viewType not supported")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The card type must equal "CAPTIONED_IMAGE" exactly, including case, to get 2. For
        // example, a list of a captioned card then any other card gives types 2 and 1.
        return if (currentList[position].cardType == "CAPTIONED_IMAGE") 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left unbound, because the when has no else branch.
        when (holder) {
            is BrazeCardViewHolder -> {
                holder.bind(currentList[position])
            }
            is BrazeCaptionedCardViewHolder -> {
                holder.bind(currentList[position])
            }
        }
    }

    /**
     * Identity comes from cardId, so a card that keeps its id but changes fields is rebound in
     * place rather than removed and inserted. Content equality comes from equals and decides
     * whether a rebind is needed at all.
     */
    private class BrazeCardDiffCallback : DiffUtil.ItemCallback<BrazeCustomCard>() {
        override fun areItemsTheSame(oldItem: BrazeCustomCard, newItem: BrazeCustomCard): Boolean {
            return oldItem.cardId == newItem.cardId
        }

        override fun areContentsTheSame(oldItem: BrazeCustomCard, newItem: BrazeCustomCard): Boolean {
            return oldItem == newItem
        }
    }
}
