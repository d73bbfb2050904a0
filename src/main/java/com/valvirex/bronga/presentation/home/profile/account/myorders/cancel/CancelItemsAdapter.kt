/*
 * Shows an order's cancellable lines first, then its payment rows, in one RecyclerView. Positions
 * from 0 to items.size - 1 are lines, and later positions index payments after subtracting
 * items.size. Each setter replaces its data and redraws everything. A line's pick and reason flow
 * back from CancelItemsViewHolder through onItemSelected into the item itself, and selectedItems
 * reads them from there. isTimeoutExpired is handed to every line on bind.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.cancel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cancel.holder.CancelCardViewHolder
import cancel.holder.CancelGiftCardViewHolder
import cancel.holder.CancelItemsViewHolder
import cancel.holder.CancelMessageViewHolder
import cancel.holder.CancelPromotionsViewHolder
import com.valvirex.bronga.databinding.ItemCancelCardBinding
import com.valvirex.bronga.databinding.ItemCancelGiftCardBinding
import com.valvirex.bronga.databinding.ItemCancelItemsBinding
import com.valvirex.bronga.databinding.ItemCancelMessageBinding
import com.valvirex.bronga.databinding.ItemCancelPromotionsBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelItemsItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel

/** The cancel screen's list: the order's cancellable lines, then its payment rows. A line's pick and reason are kept on its item. */
class CancelItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment to these three fields redraws the whole list. Setting isTimeoutExpired also
     * rebinds the lines so they can show the closed window.
     */
    var items: List<CancelItemsItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged") set(value) { field = value; notifyDataSetChanged() }
    var payments: List<CancelPaymentDetailsUiModel> = emptyList()
        @SuppressLint("NotifyDataSetChanged") set(value) { field = value; notifyDataSetChanged() }
    var isTimeoutExpired: Boolean = false
        @SuppressLint("NotifyDataSetChanged") set(value) { field = value; notifyDataSetChanged() }

    /**
     * Reads the flags that onItemSelected set on the items, and keeps list order. Assigning a new
     * items list drops those picks unless the new items carry them.
     */
    fun selectedItems(): List<CancelItemsItem> = items.filter { it.isSelected }

    /**
     * Mutates the item in place without notifying the adapter, because the holder already shows
     * the change. getOrNull ignores a position that no longer exists.
     */
    private fun onItemSelected(position: Int, isItemSelected: Boolean, reason: String) {
        items.getOrNull(position)?.apply { isSelected = isItemSelected; reasonForCancellation = reason }
    }

    /**
     * For example, 2 lines and 3 payment rows make 5 positions.
     */
    override fun getItemCount() = items.size + payments.size

    /**
     * With 2 lines, position 1 is TYPE_ITEM and position 3 reads payments[1].
     */
    override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_ITEM else when (payments[position - items.size]) {
        is CancelPaymentDetailsUiModel.PaymentCreditCard -> TYPE_CARD
        is CancelPaymentDetailsUiModel.PaymentGiftCard -> TYPE_GIFT_CARD
        is CancelPaymentDetailsUiModel.PaymentPromotions -> TYPE_PROMOTIONS
        // Message is an object, so it is matched by equality rather than with is.
        CancelPaymentDetailsUiModel.Message -> TYPE_MESSAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Only the line holder gets a callback. Payment rows are display only.
            TYPE_ITEM -> CancelItemsViewHolder(ItemCancelItemsBinding.inflate(inflater, parent, false), ::onItemSelected)
            TYPE_CARD -> CancelCardViewHolder(ItemCancelCardBinding.inflate(inflater, parent, false))
            TYPE_GIFT_CARD -> CancelGiftCardViewHolder(ItemCancelGiftCardBinding.inflate(inflater, parent, false))
            TYPE_PROMOTIONS -> CancelPromotionsViewHolder(ItemCancelPromotionsBinding.inflate(inflater, parent, false))
            else -> CancelMessageViewHolder(ItemCancelMessageBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Computed for every position. For a line row the index is negative, so this is null and
        // that branch does not use it.
        val payment = payments.getOrNull(position - items.size)
        // The casts hold because getItemViewType chose each holder from the same payment at the
        // same position.
        when (holder) {
            is CancelItemsViewHolder -> holder.bind(items[position], isTimeoutExpired)
            is CancelCardViewHolder -> holder.bind(payment as CancelPaymentDetailsUiModel.PaymentCreditCard)
            is CancelGiftCardViewHolder -> holder.bind(payment as CancelPaymentDetailsUiModel.PaymentGiftCard)
            is CancelPromotionsViewHolder -> holder.bind(payment as CancelPaymentDetailsUiModel.PaymentPromotions)
            is CancelMessageViewHolder -> holder.bind()
        }
    }

    /**
     * View type ids. Only their distinctness matters.
     */
    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_CARD = 1
        const val TYPE_GIFT_CARD = 2
        const val TYPE_PROMOTIONS = 3
        const val TYPE_MESSAGE = 4
    }
}
