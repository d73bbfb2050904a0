/*
 * Shows an order's details as a RecyclerView list of MyOrderDetailsItem subtypes, each drawn by
 * its own view holder. getItemViewType maps each item's subtype to a view type constant.
 * onCreateViewHolder inflates the matching binding and gives that holder the click callbacks it
 * needs. onBindViewHolder casts the item at the position back to the subtype that holder expects.
 * All three methods must keep the same pairings, because any mismatch makes a cast fail at bind
 * time. ListAdapter applies list updates by diffing the old and new lists with
 * MyOrderDetailsDiffCallback.
 */
package app.myorders.details

import app.myorders.common.MyOrderDetailsFooterViewHolder
import app.myorders.details.viewholders.AddressViewHolder
import app.myorders.details.viewholders.CtasViewHolder
import app.myorders.details.viewholders.InterimBoughtProductViewHolder
import app.myorders.details.viewholders.BoughtProductViewHolder
import app.myorders.details.viewholders.MyOrderDetailsSummaryViewHolder
import app.myorders.details.viewholders.PaymentDetailViewHolder
import app.myorders.details.viewholders.SelfServiceViewHolder
import app.myorders.details.viewholders.SummaryOfChargesViewHolder
import app.view.util.layoutInflater
import app.common.list.SeparatorViewHolder

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.bronga.databinding.ItemMyOrdersFooterBinding
import com.valvirex.bronga.databinding.ItemMyOrdersSummaryVisualTrackerBinding
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerItemsBinding
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerItemsInterimBinding
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerPaymentDetailsBinding
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerReturnBinding
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerSelfServiceBinding
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerShippingAddressBinding
import com.valvirex.bronga.databinding.ItemMyOrdersVisualTrackerSummaryOfChargesBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.CtaOptions
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem
import com.valvirex.common.ui.databinding.ItemGeneralListSeparatorBinding

/**
 * Each constructor lambda is passed on to the view holders that raise that event; the adapter
 * itself never calls any of them.
 */
class MyOrderDetailsAdapter(
    private val onCTAsItemsClick: (ctaOption: CtaOptions) -> Unit,
    private val onProductItemClick: (item: MyOrderDetailsProductItem) -> Unit,
    private val onTrackingClick: (trackingUrl: String) -> Unit,
    private val onTrackingLongClick: (trackingUrl: String) -> Unit,
    private val onStoreAddressClick: (storeId: String) -> Unit,
    private val onOrderCancelClick: (orderNumber: String, orderEmail: String) -> Unit,
    private val onOrderChangeShippingAddressClick: (orderNumber: String, orderEmail: String) -> Unit,
    private val onDetailsStateRegulatoryClick: () -> Unit
) : ListAdapter<MyOrderDetailsItem, RecyclerView.ViewHolder>(MyOrderDetailsDiffCallback()) {

    override fun getItemCount(): Int = currentList.size

    /**
     * Bought products get one of two view types depending on isInterimItem, so interim and regular
     * items use different layouts and holders. Any subtype not listed here falls to
     * VIEW_TYPE_SEPARATOR, so a new subtype added without its own branch shows as a separator
     * rather than failing.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = currentList[position]) {
            is MyOrderDetailsItem.MyOrderDetailsSummaryVisualTracker -> VIEW_TYPE_SUMMARY
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct -> if (item.isInterimItem) VIEW_TYPE_PRODUCT_INTERIM_ITEM else VIEW_TYPE_PRODUCT
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerPaymentDetail -> VIEW_TYPE_PAYMENT_DETAILS
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges -> VIEW_TYPE_SUMMARY_OF_CHARGES
            is MyOrderDetailsItem.MyOrderDetailsFooter -> VIEW_TYPE_FOOTER
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerSelfService -> VIEW_TYPE_SELF_SERVICE
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerCtas -> VIEW_TYPE_CTAS
            is MyOrderDetailsItem.MyOrderDetailsVisualTrackerAddress -> VIEW_TYPE_ADDRESS
            else -> VIEW_TYPE_SEPARATOR
        }

    /**
     * Chooses the branch by the holder's class rather than by the view type, then casts the item
     * to the subtype that holder was created for. This works only while getItemViewType and
     * onCreateViewHolder keep their pairings, and a holder that matches no branch is not bound.
     * The separator needs no item data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder) {
        val item = currentList[position]
        when (this) {
            is SeparatorViewHolder -> bind()
            is MyOrderDetailsSummaryViewHolder -> bindSummary(item as MyOrderDetailsItem.MyOrderDetailsSummaryVisualTracker)
            is BoughtProductViewHolder -> bindBoughtProduct(item as MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct)
            is InterimBoughtProductViewHolder -> bindInterimProduct((item as MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct))
            is PaymentDetailViewHolder -> bindPaymentDetail(item as MyOrderDetailsItem.MyOrderDetailsVisualTrackerPaymentDetail)
            is SummaryOfChargesViewHolder -> bindSummaryOfCharges(item as MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges)
            is MyOrderDetailsFooterViewHolder -> bindFooter((item as MyOrderDetailsItem.MyOrderDetailsFooter).spannable)
            is SelfServiceViewHolder -> bindSelfService(item as MyOrderDetailsItem.MyOrderDetailsVisualTrackerSelfService)
            is AddressViewHolder -> {
                bindAddress(item as MyOrderDetailsItem.MyOrderDetailsVisualTrackerAddress)
            }
            is CtasViewHolder -> {
                bindCtas(item as MyOrderDetailsItem.MyOrderDetailsVisualTrackerCtas)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = parent.layoutInflater

        // Each binding is inflated with attachToRoot false because RecyclerView adds the view to
        // the parent itself; the parent is still passed so layout params are resolved against it.
        // Any number that is not one of the companion constants throws IllegalArgumentException
        // naming this adapter class and that number.
        val viewHolder = when (viewType) {
            VIEW_TYPE_SEPARATOR ->
                SeparatorViewHolder(
                    binding = ItemGeneralListSeparatorBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            VIEW_TYPE_SUMMARY ->
                MyOrderDetailsSummaryViewHolder(
                    binding = ItemMyOrdersSummaryVisualTrackerBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            VIEW_TYPE_FOOTER ->
                MyOrderDetailsFooterViewHolder(
                    binding = ItemMyOrdersFooterBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            VIEW_TYPE_PAYMENT_DETAILS -> {
                PaymentDetailViewHolder(
                    binding = ItemMyOrdersVisualTrackerPaymentDetailsBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_SELF_SERVICE -> {
                // Gets the change-shipping-address and cancel callbacks, both of which take the
                // order number and email.
                SelfServiceViewHolder(
                    binding = ItemMyOrdersVisualTrackerSelfServiceBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    onOrderChangeShippingAddressClick,
                    onOrderCancelClick
                )
            }
            VIEW_TYPE_SUMMARY_OF_CHARGES -> {
                // Gets only the state regulatory click callback.
                SummaryOfChargesViewHolder(
                    binding = ItemMyOrdersVisualTrackerSummaryOfChargesBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    onDetailsStateRegulatoryClick
                )
            }
            VIEW_TYPE_PRODUCT -> {
                // Gets the product, tracking, tracking long-click and store address callbacks.
                BoughtProductViewHolder(
                    binding = ItemMyOrdersVisualTrackerItemsBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    onProductItemClick,
                    onTrackingClick,
                    onTrackingLongClick,
                    onStoreAddressClick
                )
            }
            VIEW_TYPE_PRODUCT_INTERIM_ITEM -> {
                // Unlike the regular product holder, the interim holder is not given
                // onStoreAddressClick.
                InterimBoughtProductViewHolder(
                    binding = ItemMyOrdersVisualTrackerItemsInterimBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    onProductItemClick,
                    onTrackingClick,
                    onTrackingLongClick
                )
            }
            VIEW_TYPE_CTAS -> {
                CtasViewHolder(
                    binding = ItemMyOrdersVisualTrackerReturnBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    onCtaItemClick = onCTAsItemsClick
                )
            }
            VIEW_TYPE_ADDRESS -> {
                // Built from the binding alone, so no adapter callback reaches this holder.
                AddressViewHolder(
                    ItemMyOrdersVisualTrackerShippingAddressBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("${this::class.java.name} view type #$viewType not supported")
        }

        return viewHolder
    }

    /**
     * Tells the differ used by ListAdapter which rows persist between lists and which of them must
     * be rebound.
     */
    private class MyOrderDetailsDiffCallback : DiffUtil.ItemCallback<MyOrderDetailsItem>() {

        /**
         * Only id is compared, so two items with equal id count as the same row even if they are
         * of different subtypes.
         */
        override fun areItemsTheSame(
            oldItem: MyOrderDetailsItem,
            newItem: MyOrderDetailsItem
        ): Boolean = oldItem.id == newItem.id

        /**
         * Uses the items' equals. Example: old and new items both have id 5 and one field differs,
         * so areItemsTheSame is true and this is false. Only a change is dispatched, and the row
         * is rebound in place instead of being removed and inserted again.
         */
        override fun areContentsTheSame(
            oldItem: MyOrderDetailsItem,
            newItem: MyOrderDetailsItem
        ): Boolean = oldItem == newItem
    }


    /**
     * View types 0 to 9 only need to be distinct, since getItemViewType returns them and
     * onCreateViewHolder switches on them; a duplicate value would send two item kinds to one
     * holder.
     */
    companion object {
        private const val VIEW_TYPE_SUMMARY = 0
        private const val VIEW_TYPE_SEPARATOR = 1
        private const val VIEW_TYPE_FOOTER = 2
        private const val VIEW_TYPE_PAYMENT_DETAILS = 3
        private const val VIEW_TYPE_SELF_SERVICE = 4
        private const val VIEW_TYPE_SUMMARY_OF_CHARGES = 5
        private const val VIEW_TYPE_PRODUCT = 6
        private const val VIEW_TYPE_PRODUCT_INTERIM_ITEM = 7
        private const val VIEW_TYPE_CTAS = 8
        private const val VIEW_TYPE_ADDRESS = 9

    }
}
