/*
 * Shows the payment section of an order's details as a list with three row kinds: a title, payment
 * methods and a billing address. Items submitted to the ListAdapter are diffed by the nested
 * callback. getItemViewType maps each item's subtype to an integer, onCreateViewHolder turns that
 * integer into the matching holder with an inflated binding, and onBindViewHolder hands the item
 * to that holder. The integers 0, 1 and 2 must agree between getItemViewType and
 * onCreateViewHolder, because binding casts the item according to the holder class it finds.
 */
package app.myorders.details

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.myorders.details.holders.MyOrderBillingAddressViewHolder
import app.myorders.details.holders.MyOrderPaymentMethodViewHolder
import app.myorders.details.holders.MyOrderPaymentTitleViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemMyOrdersVisualAddressBinding
import com.valvirex.bronga.databinding.ItemMyOrdersVisualPaymentMethodBinding
import com.valvirex.bronga.databinding.ItemMyOrdersVisualSubtitlePaymentDetailBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels

class MyOrderDetailsPaymentMethodAdapter :
    ListAdapter<MyOrderDetailsPaymentMethodUiModels, RecyclerView.ViewHolder>(
        MyOrderDetailsPaymentMethodDiffCallback(),
    ) {

    override fun getItemViewType(position: Int): Int {
        // The when is an expression with no else branch, so it must cover every subtype, and a new
        // subtype with no branch here will not compile.
        return when (getItem(position)) {
            is MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle -> 0
            is MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod -> 1
            is MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsBillingAddress -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast holds only because the holder was created for this position's view type. A
        // holder of any other class matches no branch and is left unbound.
        when (holder) {
            is MyOrderPaymentTitleViewHolder -> holder.bind(item as MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle)
            is MyOrderPaymentMethodViewHolder -> holder.bind(item as MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod)
            is MyOrderBillingAddressViewHolder -> holder.bind(item as MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsBillingAddress)
        }
    }

    @Suppress("MagicNumber")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = parent.layoutInflaterOf()

        // Bindings are inflated with attachToParent false because RecyclerView attaches item views
        // itself. Any integer other than the three that getItemViewType returns throws.
        return when (viewType) {
            0 -> MyOrderPaymentTitleViewHolder(
                ItemMyOrdersVisualSubtitlePaymentDetailBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            1 -> MyOrderPaymentMethodViewHolder(
                ItemMyOrdersVisualPaymentMethodBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            2 -> MyOrderBillingAddressViewHolder(
                ItemMyOrdersVisualAddressBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            else -> throw IllegalArgumentException(
                "${MyOrderDetailsAdapter::class.java.name} view type #$viewType not supported",
            )
        }
    }

    class MyOrderDetailsPaymentMethodDiffCallback :
        DiffUtil.ItemCallback<MyOrderDetailsPaymentMethodUiModels>() {

        /**
         * Both checks use full equality, so an item whose fields change counts as a different item
         * and is removed and reinserted rather than updated in place. areContentsTheSame is only
         * reached for items already judged the same, so there it returns true.
         */
        override fun areItemsTheSame(
            oldItem: MyOrderDetailsPaymentMethodUiModels,
            newItem: MyOrderDetailsPaymentMethodUiModels,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MyOrderDetailsPaymentMethodUiModels,
            newItem: MyOrderDetailsPaymentMethodUiModels,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
