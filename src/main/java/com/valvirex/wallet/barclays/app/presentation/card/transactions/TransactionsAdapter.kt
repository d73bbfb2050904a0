/*
 * Holds the transaction rows and shows one row per item. submit replaces the whole list, and
 * RecyclerView then calls onBindViewHolder so each ViewHolder copies its item's fields into the
 * row views.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.databinding.ItemTransactionBinding

/** The card's transactions, one row each: merchant, place, when, amount and a colour mark for pending ones. */
class TransactionsAdapter : RecyclerView.Adapter<TransactionsAdapter.ViewHolder>() {

    private var items: List<TransactionUiModel.TransactionItemUiModel> = emptyList()

    /**
     * Keeps the given list as-is and redraws every row, with no diffing or item animations.
     */
    fun submit(list: List<TransactionUiModel.TransactionItemUiModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The position always comes from RecyclerView within 0 until getItemCount.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    class ViewHolder(private val binding: ItemTransactionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TransactionUiModel.TransactionItemUiModel) {
            binding.conceptText.text = item.concept
            binding.locationText.text = item.location
            binding.timeText.text = item.time
            binding.priceText.text = item.price
            // A new ColorDrawable is made on every bind, filled with the item's colour int.
            binding.statusIndicator.background = ColorDrawable(item.colorBackground)
        }
    }
}
