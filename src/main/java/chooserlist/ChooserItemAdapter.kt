/*
 * Shows the checkout chooser list in a RecyclerView, where each row is one ChooserItem subtype
 * (plain, accelerated, payment-method, UPS, vendor and shipping-method rows, plus show-all and
 * add-new action rows). getItemViewType maps each subtype to a numeric view type,
 * onCreateViewHolder inflates the matching binding and gives the holder its click callbacks, and
 * onBindViewHolder hands the item to that holder. The binding casts in onBindViewHolder work only
 * because these three methods pair each subtype, view type and holder class in the same way. When
 * a new list is submitted, ChooserItemDiffCallback decides which rows are kept, moved, rebound or
 * replaced.
 */
package chooserlist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.view.util.layoutInflaterOf
import chooserlist.holders.AddNewItemViewHolder
import chooserlist.holders.CheckedAcceleratedPaymentMethodViewHolder
import chooserlist.holders.CheckedAcceleratedUpsViewHolder
import chooserlist.holders.CheckedAcceleratedViewHolder
import chooserlist.holders.CheckedViewHolder
import chooserlist.holders.NoCreditCardNeededViewHolder
import chooserlist.holders.ShippingMethodViewHolder
import chooserlist.holders.ShowOrHideAllViewHolder
import chooserlist.holders.UncheckedAcceleratedPaymentMethodViewHolder
import chooserlist.holders.UncheckedAcceleratedUpsViewHolder
import chooserlist.holders.UncheckedAcceleratedViewHolder
import chooserlist.holders.UncheckedItemViewHolder
import chooserlist.holders.VendorAcceleratedViewHolder
import chooserlist.holders.VendorButtonsViewHolder
import chooserlist.holders.VendorViewHolder
import com.valvirex.bronga.databinding.ItemAcceleratedAddNewItemBinding
import com.valvirex.bronga.databinding.ItemAcceleratedShowOrHideAllBinding
import com.valvirex.bronga.databinding.ItemChooserListCheckedAcceleratedItemBinding
import com.valvirex.bronga.databinding.ItemChooserListCheckedAcceleratedPaymentMethodItemBinding
import com.valvirex.bronga.databinding.ItemChooserListCheckedItemBinding
import com.valvirex.bronga.databinding.ItemChooserListNoCreditCardNeededBinding
import com.valvirex.bronga.databinding.ItemChooserListShippingMethodItemBinding
import com.valvirex.bronga.databinding.ItemChooserListUncheckedAcceleratedItemBinding
import com.valvirex.bronga.databinding.ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding
import com.valvirex.bronga.databinding.ItemChooserListUncheckedItemBinding
import com.valvirex.bronga.databinding.ItemChooserListUpsCheckedAcceleratedItemBinding
import com.valvirex.bronga.databinding.ItemChooserListUpsUncheckedAcceleratedItemBinding
import com.valvirex.bronga.databinding.ItemChooserListVendorAcceleratedBinding
import com.valvirex.bronga.databinding.ItemChooserListVendorButtonsItemBinding
import com.valvirex.bronga.databinding.ItemChooserListVendorItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemAddNew
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemAddNewAccelerated
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemChecked
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemCheckedAccelerated
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemCheckedAcceleratedUPS
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemNoCreditCardNeeded
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemShippingMethod
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemShowAll
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemShowOrHideAllAccelerated
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemUnchecked
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemUncheckedAccelerated
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemUncheckedAcceleratedUPS
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemVendor
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemVendorAccelerated
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemVendorButtons
import com.valvirex.common.ui.databinding.ItemGeneralListActionBinding
import common.holders.ActionViewHolder

/**
 * The constructor callbacks are passed to holders only when a holder is created in
 * onCreateViewHolder, so each holder keeps the callback it got then. onItemClick and
 * onGoToEditAddress take a String, onShippingMethodPositionSelected takes an Int, and the rest
 * take nothing.
 */
class ChooserItemAdapter(
    private val onItemClick: (String) -> Unit,
    private var onShowAllItemsClick: () -> Unit,
    private var onAddItemClick: () -> Unit,
    private val onAfterpayCopyClick: () -> Unit,
    private val onGoToEditAddress:(String) -> Unit,
    private val onGoToLaunchUPSAccess: () -> Unit,
    private val onShippingMethodPositionSelected: ((Int) -> Unit)
) : ListAdapter<ChooserItem, RecyclerView.ViewHolder>(ChooserItemDiffCallback()) {

    /**
     * Reads currentList, which ListAdapter replaces only after a submitted list has been diffed,
     * so the count always matches the list that the bind and view-type lookups index into.
     */
    override fun getItemCount() = currentList.size

    /**
     * Each ChooserItem subtype checked here gets its own constant, so RecyclerView never recycles
     * a holder of one kind for a row of another. ChooserItemShowAll and ChooserItemAddNew both end
     * up in ActionViewHolder, but they still need separate constants, because each kind is built
     * with a different click callback. Any subtype not listed throws IllegalArgumentException, so
     * a new ChooserItem subtype must be added here, in onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is ChooserItemChecked -> CHECK_ITEM
            is ChooserItemUnchecked -> UNCHECK_ITEM
            is ChooserItemShowAll -> SHOW_ALL_ITEM
            is ChooserItemShowOrHideAllAccelerated -> SHOW_ALL_ITEM_ACCELERATED
            is ChooserItemAddNew -> ADD_NEW_ITEM
            is ChooserItemAddNewAccelerated -> ADD_NEW_ITEM_ACCELERATED
            is ChooserItemVendor -> VENDOR_ITEM
            is ChooserItemVendorButtons -> VENDOR_BUTTONS_ITEM
            is ChooserItemNoCreditCardNeeded -> NO_CREDIT_CARD_NEEDED_ITEM
            is ChooserItemCheckedAccelerated -> CHECK_ITEM_ACCELERATED
            is ChooserItemUncheckedAccelerated -> UNCHECK_ITEM_ACCELERATED
            is ChooserItemVendorAccelerated -> VENDOR_ITEM_ACCELERATED
            is ChooserItemCheckedAcceleratedPaymentMethod -> CHECKED_ACCELERATED_PAYMENT_ITEM
            is ChooserItemUncheckedAcceleratedPaymentMethod -> UNCHECKED_ACCELERATED_PAYMENT_ITEM
            is ChooserItemCheckedAcceleratedUPS -> CHECKED_ACCELERATED_UPS_ITEM
            is ChooserItemUncheckedAcceleratedUPS -> UNCHECKED_ACCELERATED_UPS_ITEM
            is ChooserItemShippingMethod -> SHIPPING_METHOD_ITEM
            else -> throw IllegalArgumentException("${ChooserItemAdapter::class.java.name} view type not supported")
        }
    }

    /**
     * Dispatches on the holder's class and casts the item to the subtype that getItemViewType
     * paired with that holder. For example, position 3 holding a ChooserItemVendor gets
     * VENDOR_ITEM, which creates a VendorViewHolder, so the cast here succeeds. If the pairing
     * ever drifts, the cast throws ClassCastException at bind time. Holder methods differ in name
     * (bind, bindUnchecked, bindVendor and so on) and have to match each holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        when (holder) {
            is CheckedViewHolder -> holder.bind(item as ChooserItemChecked)
            is UncheckedItemViewHolder -> holder.bind(item as ChooserItemUnchecked)
            is CheckedAcceleratedViewHolder -> holder.bind(item as ChooserItemCheckedAccelerated)
            is UncheckedAcceleratedViewHolder -> holder.bindUnchecked(item as ChooserItemUncheckedAccelerated)
            is ShowOrHideAllViewHolder -> holder.bindShowOrHideAll(item as ChooserItemShowOrHideAllAccelerated)
            is AddNewItemViewHolder -> holder.bind(item as ChooserItemAddNewAccelerated)
            is ActionViewHolder -> {
                // ActionViewHolder serves two item kinds, so the item type is checked again here.
                // Only the description text is bound, because the click action was fixed when the
                // holder was created. Any other item reaching this holder is ignored instead of
                // throwing.
                when (item) {
                    is ChooserItemShowAll -> holder.bind(item.description)
                    is ChooserItemAddNew -> holder.bind(item.description)
                    else -> Unit
                }
            }
            is VendorViewHolder -> holder.bindVendor(item as ChooserItemVendor)
            is VendorButtonsViewHolder -> holder.bind(item as ChooserItemVendorButtons)
            is NoCreditCardNeededViewHolder -> holder.bindNoCreditCardNeeded(item as ChooserItemNoCreditCardNeeded)
            is VendorAcceleratedViewHolder -> holder.bind(item as ChooserItemVendorAccelerated)
            is CheckedAcceleratedPaymentMethodViewHolder -> holder.bind(item as ChooserItemCheckedAcceleratedPaymentMethod)
            is UncheckedAcceleratedPaymentMethodViewHolder -> holder.bindPaymentMethod(item as ChooserItemUncheckedAcceleratedPaymentMethod)
            is CheckedAcceleratedUpsViewHolder -> holder.bind(item as ChooserItemCheckedAcceleratedUPS)
            is UncheckedAcceleratedUpsViewHolder -> holder.bindUps(item as ChooserItemUncheckedAcceleratedUPS)
            is ShippingMethodViewHolder -> holder.bindShippingMethod(item as ChooserItemShippingMethod)
        }
    }

    /**
     * Every branch inflates its binding with attachToParent set to false, since RecyclerView
     * attaches item views itself and would fail if the view already had a parent. The layout
     * inflater comes from the parent view's context, so styling follows the list's container.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.layoutInflaterOf()
        return when (viewType) {
            // The checked plain row is built without any callback, so it cannot report taps
            // through this adapter.
            CHECK_ITEM -> {
                val binding = ItemChooserListCheckedItemBinding.inflate(layoutInflater, parent, false)
                CheckedViewHolder(binding)
            }
            // Unchecked rows report a tap through onItemClick with a String argument.
            UNCHECK_ITEM -> {
                val binding = ItemChooserListUncheckedItemBinding.inflate(layoutInflater, parent, false)
                UncheckedItemViewHolder(binding, onItemClick)
            }
            // SHOW_ALL_ITEM and ADD_NEW_ITEM use the same layout and holder class and differ only
            // in the callback passed here.
            SHOW_ALL_ITEM -> {
                val binding = ItemGeneralListActionBinding.inflate(layoutInflater, parent, false)
                ActionViewHolder(binding, onShowAllItemsClick)
            }
            ADD_NEW_ITEM -> {
                val binding = ItemGeneralListActionBinding.inflate(layoutInflater, parent, false)
                ActionViewHolder(binding, onAddItemClick)
            }
            // Vendor rows report taps through the same onItemClick callback as unchecked rows.
            VENDOR_ITEM -> {
                val binding = ItemChooserListVendorItemBinding.inflate(layoutInflater, parent, false)
                VendorViewHolder(binding, onItemClick)
            }
            // Vendor button rows get two callbacks: onItemClick for the buttons and a separate one
            // for the Afterpay copy.
            VENDOR_BUTTONS_ITEM -> {
                val binding = ItemChooserListVendorButtonsItemBinding.inflate(layoutInflater, parent, false)
                VendorButtonsViewHolder(binding, onItemClick, onAfterpayCopyClick)
            }
            // The no-credit-card-needed row is built without callbacks, and its content differs
            // only by divider visibility, as areContentsTheSame shows.
            NO_CREDIT_CARD_NEEDED_ITEM -> {
                val binding = ItemChooserListNoCreditCardNeededBinding.inflate(layoutInflater, parent, false)
                NoCreditCardNeededViewHolder(binding)
            }
            // The checked accelerated row gets only the edit-address callback, while the unchecked
            // one below also gets onItemClick.
            CHECK_ITEM_ACCELERATED -> {
                val binding = ItemChooserListCheckedAcceleratedItemBinding.inflate(layoutInflater, parent, false)
                CheckedAcceleratedViewHolder(binding,onGoToEditAddress)
            }
            UNCHECK_ITEM_ACCELERATED -> {
                val binding = ItemChooserListUncheckedAcceleratedItemBinding.inflate(layoutInflater, parent, false)
                UncheckedAcceleratedViewHolder(binding, onItemClick,onGoToEditAddress)
            }
            // The accelerated show/hide row reuses onShowAllItemsClick, so both show-all row
            // styles trigger the same action.
            SHOW_ALL_ITEM_ACCELERATED -> {
                val binding = ItemAcceleratedShowOrHideAllBinding.inflate(layoutInflater, parent, false)
                ShowOrHideAllViewHolder(binding, onShowAllItemsClick)
            }
            // The accelerated add-new row reuses onAddItemClick, the same callback as the plain
            // add-new action row.
            ADD_NEW_ITEM_ACCELERATED -> {
                val binding = ItemAcceleratedAddNewItemBinding.inflate(layoutInflater, parent, false)
                AddNewItemViewHolder(binding, onAddItemClick)
            }
            VENDOR_ITEM_ACCELERATED -> {
                val binding = ItemChooserListVendorAcceleratedBinding.inflate(layoutInflater, parent, false)
                VendorAcceleratedViewHolder(binding, onItemClick)
            }
            // The checked payment-method row gets the edit-address callback, which takes the same
            // String-argument form as for address rows.
            CHECKED_ACCELERATED_PAYMENT_ITEM -> {
                val binding = ItemChooserListCheckedAcceleratedPaymentMethodItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                CheckedAcceleratedPaymentMethodViewHolder(binding,onGoToEditAddress)
            }
            // The unchecked payment-method row gets both the selection and edit-address callbacks,
            // like the unchecked accelerated row.
            UNCHECKED_ACCELERATED_PAYMENT_ITEM -> {
                val binding = ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding.inflate(layoutInflater, parent, false)
                UncheckedAcceleratedPaymentMethodViewHolder(binding, onItemClick,onGoToEditAddress)
            }
            // Both UPS rows, checked and unchecked, are given only onGoToLaunchUPSAccess and not
            // onItemClick.
            CHECKED_ACCELERATED_UPS_ITEM -> {
                val binding = ItemChooserListUpsCheckedAcceleratedItemBinding.inflate(layoutInflater, parent, false)
                CheckedAcceleratedUpsViewHolder(binding,onGoToLaunchUPSAccess)
           }
            UNCHECKED_ACCELERATED_UPS_ITEM -> {
                val binding = ItemChooserListUpsUncheckedAcceleratedItemBinding.inflate(layoutInflater, parent, false)
                UncheckedAcceleratedUpsViewHolder(binding,onGoToLaunchUPSAccess)
            }
            // Shipping method rows report a selected position as an Int instead of an id String.
            SHIPPING_METHOD_ITEM -> {
                val binding = ItemChooserListShippingMethodItemBinding.inflate(layoutInflater,parent,false)
                ShippingMethodViewHolder(binding,onShippingMethodPositionSelected)
            }
            else -> throw IllegalArgumentException(
                "${ChooserItemAdapter::class.java.name} view type #$viewType not supported"
            )
        }
    }

    /**
     * View type constants run from 100 to 116, and every value is distinct. They must stay
     * distinct because RecyclerView sorts recycled holders by view type, and two kinds sharing a
     * value would hand one holder class a row of the other kind.
     */
    companion object {
        const val CHECK_ITEM = 100
        const val UNCHECK_ITEM = 101
        const val SHOW_ALL_ITEM = 102
        const val ADD_NEW_ITEM = 103
        const val VENDOR_ITEM = 104
        const val VENDOR_BUTTONS_ITEM = 105
        const val NO_CREDIT_CARD_NEEDED_ITEM = 106
        const val CHECK_ITEM_ACCELERATED = 107
        const val UNCHECK_ITEM_ACCELERATED = 108
        const val SHOW_ALL_ITEM_ACCELERATED = 109
        const val ADD_NEW_ITEM_ACCELERATED = 110
        const val VENDOR_ITEM_ACCELERATED = 111
        const val CHECKED_ACCELERATED_PAYMENT_ITEM = 112
        const val UNCHECKED_ACCELERATED_PAYMENT_ITEM = 113
        const val CHECKED_ACCELERATED_UPS_ITEM = 114
        const val UNCHECKED_ACCELERATED_UPS_ITEM = 115
        const val SHIPPING_METHOD_ITEM = 116
    }

    /**
     * ListAdapter runs this callback through its differ off the main thread, so these checks must
     * not touch views. DiffUtil first calls areItemsTheSame, and only for pairs it accepts does it
     * call areContentsTheSame to decide on a rebind.
     */
    private class ChooserItemDiffCallback : DiffUtil.ItemCallback<ChooserItem>() {

        /**
         * Two items are the same only if both are the same subtype. Among those, id-carrying
         * subtypes match by id, and single action rows always match. For example, a
         * ChooserItemUnchecked with id "a" that becomes a ChooserItemChecked with id "a" counts as
         * a different item, so the row is removed and inserted instead of rebound. That is needed
         * because the two have different view types and holders. Any pair of mixed subtypes falls
         * to else and gives false.
         */
        override fun areItemsTheSame(oldItem: ChooserItem, newItem: ChooserItem): Boolean {
            return when {
                oldItem is ChooserItemUnchecked && newItem is ChooserItemUnchecked -> oldItem.id == newItem.id
                oldItem is ChooserItemChecked && newItem is ChooserItemChecked -> oldItem.id == newItem.id
                oldItem is ChooserItemVendor && newItem is ChooserItemVendor ->
                    oldItem.id == newItem.id
                // ShowAll, AddNew, VendorButtons and NoCreditCardNeeded carry no id, so any two of
                // the same subtype are treated as one row, and at most one of each is expected to
                // be tracked by identity.
                oldItem is ChooserItemShowAll && newItem is ChooserItemShowAll -> true
                oldItem is ChooserItemAddNew && newItem is ChooserItemAddNew -> true
                oldItem is ChooserItemVendorButtons && newItem is ChooserItemVendorButtons -> true
                oldItem is ChooserItemNoCreditCardNeeded && newItem is ChooserItemNoCreditCardNeeded -> true
                oldItem is ChooserItemCheckedAccelerated && newItem is ChooserItemCheckedAccelerated ->
                    oldItem.id == newItem.id
                oldItem is ChooserItemUncheckedAccelerated && newItem is ChooserItemUncheckedAccelerated ->
                    oldItem.id == newItem.id
                oldItem is ChooserItemShowOrHideAllAccelerated && newItem is ChooserItemShowOrHideAllAccelerated ->
                    true
                oldItem is ChooserItemAddNewAccelerated && newItem is ChooserItemAddNewAccelerated ->
                    true
                oldItem is ChooserItemVendorAccelerated && newItem is ChooserItemVendorAccelerated ->
                    oldItem.id == newItem.id
                oldItem is ChooserItemCheckedAcceleratedPaymentMethod && newItem is ChooserItemCheckedAcceleratedPaymentMethod ->
                    oldItem.id == newItem.id
                oldItem is ChooserItemUncheckedAcceleratedPaymentMethod && newItem is ChooserItemUncheckedAcceleratedPaymentMethod ->
                    oldItem.id == newItem.id
                oldItem is ChooserItemCheckedAcceleratedUPS && newItem is ChooserItemCheckedAcceleratedUPS ->
                    oldItem.id == newItem.id
                oldItem is ChooserItemUncheckedAcceleratedUPS && newItem is ChooserItemUncheckedAcceleratedUPS ->
                    oldItem.id == newItem.id
                oldItem is ChooserItemShippingMethod && newItem is ChooserItemShippingMethod ->
                    oldItem.id == newItem.id
                else -> false
            }
        }

        /**
         * Called only for pairs that areItemsTheSame accepted, so both sides are already the same
         * subtype. Only the fields compared here trigger a rebind. For example, two
         * ChooserItemCheckedAccelerated with equal headers but different other properties are
         * reported unchanged and keep their old binding.
         */
        override fun areContentsTheSame(oldItem: ChooserItem, newItem: ChooserItem): Boolean {
            return when {
                oldItem is ChooserItemUnchecked && newItem is ChooserItemUnchecked -> {
                    oldItem.header == newItem.header
                            && oldItem.description == newItem.description
                            && oldItem.footer == newItem.footer
                }
                // Checked and unchecked plain rows compare the same three text fields: header,
                // description and footer.
                oldItem is ChooserItemChecked && newItem is ChooserItemChecked -> {
                    oldItem.header == newItem.header
                            && oldItem.description == newItem.description
                            && oldItem.footer == newItem.footer
                }
                // Vendor rows compare only isChecked. Vendors with the same id but other changed
                // fields are not rebound.
                oldItem is ChooserItemVendor && newItem is ChooserItemVendor -> oldItem.isChecked == newItem.isChecked
                oldItem is ChooserItemShowAll && newItem is ChooserItemShowAll -> true
                oldItem is ChooserItemAddNew && newItem is ChooserItemAddNew -> true
                // Vendor button rows compare many display fields, so the comparison lives in
                // vendorButtonsContentsMatch below.
                oldItem is ChooserItemVendorButtons && newItem is ChooserItemVendorButtons -> vendorButtonsContentsMatch(oldItem, newItem)
                oldItem is ChooserItemNoCreditCardNeeded && newItem is ChooserItemNoCreditCardNeeded -> {
                    oldItem.dividerVisibility == newItem.dividerVisibility
                }
                // Accelerated address rows, both checked and unchecked, compare only header.
                oldItem is ChooserItemCheckedAccelerated && newItem is ChooserItemCheckedAccelerated -> {
                    oldItem.header == newItem.header
                }
                oldItem is ChooserItemUncheckedAccelerated && newItem is ChooserItemUncheckedAccelerated -> {
                    oldItem.header == newItem.header
                }
                // The accelerated show/hide row rebinds when its description changes, for example
                // when it switches between show-all and hide-all text, while the plain show-all
                // row above never rebinds.
                oldItem is ChooserItemShowOrHideAllAccelerated && newItem is ChooserItemShowOrHideAllAccelerated ->
                    oldItem.description == newItem.description
                oldItem is ChooserItemAddNewAccelerated && newItem is ChooserItemAddNewAccelerated ->
                    true
                // Accelerated vendor rows use equals on the whole item, so whatever equals
                // compares decides the rebind.
                oldItem is ChooserItemVendorAccelerated && newItem is ChooserItemVendorAccelerated ->
                    oldItem == newItem
                // Payment-method rows compare header and expiredDate, so a changed expiry alone
                // causes a rebind.
                oldItem is ChooserItemCheckedAcceleratedPaymentMethod && newItem is ChooserItemCheckedAcceleratedPaymentMethod -> {
                    oldItem.header == newItem.header && oldItem.expiredDate == newItem.expiredDate
                }
                oldItem is ChooserItemUncheckedAcceleratedPaymentMethod && newItem is ChooserItemUncheckedAcceleratedPaymentMethod -> {
                    oldItem.header == newItem.header && oldItem.expiredDate == newItem.expiredDate
                }
                // UPS rows, checked and unchecked, compare only header.
                oldItem is ChooserItemCheckedAcceleratedUPS && newItem is ChooserItemCheckedAcceleratedUPS -> oldItem.header == newItem.header
                oldItem is ChooserItemUncheckedAcceleratedUPS && newItem is ChooserItemUncheckedAcceleratedUPS -> oldItem.header == newItem.header
                // Shipping method rows compare only methodFullName.
                oldItem is ChooserItemShippingMethod && newItem is ChooserItemShippingMethod -> oldItem.methodFullName == newItem.methodFullName
                else -> false
            }
        }

        /**
         * True only if all eight fields match: enabled state, background and icon for both the
         * PayPal and the Afterpay buttons, plus disclaimer and topMargin. A change in any one of
         * them, even topMargin alone, rebinds the row.
         */
        private fun vendorButtonsContentsMatch(
            oldItem: ChooserItemVendorButtons,
            newItem: ChooserItemVendorButtons
        ) = oldItem.isPayPalButtonEnabled == newItem.isPayPalButtonEnabled &&
                oldItem.payPalButtonBackground == newItem.payPalButtonBackground &&
                oldItem.payPalButtonIcon == newItem.payPalButtonIcon &&
                oldItem.isAfterpayButtonEnabled == newItem.isAfterpayButtonEnabled &&
                oldItem.afterpayButtonBackground == newItem.afterpayButtonBackground &&
                oldItem.afterpayButtonIcon == newItem.afterpayButtonIcon &&
                oldItem.disclaimer == newItem.disclaimer &&
                oldItem.topMargin == newItem.topMargin
    }
}
