/*
 * Lays out the applied gift cards in a RecyclerView whose rows are built in code rather than
 * inflated. onCreateViewHolder builds one horizontal row of three views and keeps them in the
 * holder. onBindViewHolder fills those views from the item at that position. Lists handed to the
 * adapter are diffed with DIFF, so only rows that were added, removed or changed are redrawn.
 */
package listadapter

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.models.GiftCardItem

/**
 * The gift cards applied to the checkout, one row each: the card's last four digits, the amount it
 * pays (and its remaining balance when known), and a "Remove" button that hands the card's id to
 * [onRemoveGiftCard].
 */
class GiftCardListAdapter(
    private val onRemoveGiftCard: (String) -> Unit,
) : ListAdapter<GiftCardItem.DetailGiftCardItem, GiftCardListAdapter.GiftCardViewHolder>(DIFF) {

    /**
     * Keeps the row's three child views so that binding sets them directly instead of looking them
     * up.
     */
    class GiftCardViewHolder(
        row: LinearLayout,
        val card: TextView,
        val amount: TextView,
        val remove: Button,
    ) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCardViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        /**
         * Zero width with weight 1 makes the card label take all the space left over, which pushes
         * the amount and the button to the row's end.
         */
        val card = TextView(context).apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }
        val amount = TextView(context)
        val remove = Button(context).apply { text = "Remove" }
        listOf(card, amount, remove).forEach(row::addView)
        return GiftCardViewHolder(row, card, amount, remove)
    }

    override fun onBindViewHolder(holder: GiftCardViewHolder, position: Int) {
        val item = getItem(position)
        holder.card.text = "Gift card ending ${item.lastFour}"
        // For example, an amount of 25.00 with a balance of 10.00 shows "-25.00  balance 10.00",
        // while a null balance shows only "-25.00".
        holder.amount.text = listOfNotNull("-${item.amount}", item.balance?.let { "balance $it" }).joinToString("  ")
        holder.remove.contentDescription = "remove gift card ${item.lastFour}"
        // The listener is set again on every bind with this item's id, so a recycled row removes
        // the card it now shows.
        holder.remove.setOnClickListener { onRemoveGiftCard(item.id) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<GiftCardItem.DetailGiftCardItem>() {
            // Rows are matched by id, so a card whose amount changes keeps its row.
            override fun areItemsTheSame(old: GiftCardItem.DetailGiftCardItem, new: GiftCardItem.DetailGiftCardItem) = old.id == new.id
            // Contents are compared with equals, so any change that equals notices rebinds the
            // row.
            override fun areContentsTheSame(old: GiftCardItem.DetailGiftCardItem, new: GiftCardItem.DetailGiftCardItem) = old == new
        }
    }
}
