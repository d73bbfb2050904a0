/*
 * RecyclerView adapter that shows a fixed list of payment options. Each row is a
 * PaymentOptionViewHolder inflated from the payment method item layout, and a click handler is
 * handed to it that does nothing.
 */
package ui.payment

import paymentoptions.PaymentOptionViewHolder
import paymentoptions.SelectableItems
import app.util.getLayoutInflater

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import com.valvirex.wallet.barclays.databinding.ItemMakePaymentMethodBinding

class PaymentOptionsAdapter(methods: List<PaymentOptionsItemsModel>) :
    RecyclerView.Adapter<PaymentOptionViewHolder>(), SelectableItems {

    /**
     * Exposed through SelectableItems, but only this class can reassign it, and no code here does.
     */
    override var items = methods
        private set

    override fun getItemCount() = items.size

    /**
     * Returns the first option with isSelected set, or null when none is; if several are selected,
     * the later ones are ignored.
     */
    fun getSelectedItem() = items.firstOrNull { it.isSelected }

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionViewHolder {
        // Inflates without attaching to parent, because RecyclerView attaches item views itself.
        return PaymentOptionViewHolder(
            ItemMakePaymentMethodBinding.inflate(
                parent.getLayoutInflater(),
                parent,
                false
            )
        ) { ignoreItemClick(it) }
    }

    /**
     * Holder click callback; it neither changes items nor notifies the adapter.
     */
    private fun ignoreItemClick(item: PaymentOptionsItemsModel) {
        // ignored
    }
}
