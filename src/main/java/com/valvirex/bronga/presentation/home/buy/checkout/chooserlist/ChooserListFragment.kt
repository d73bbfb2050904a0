/*
 * Shows a list of `ChooserItem` rows and sends the clicks to whoever hosts the fragment. The rows
 * live in a field, so a list can be given before the view exists: `newInstance` or
 * `updateChooserList` store it, and `onCreateView` submits it to the adapter. The adapter is
 * created with the fragment and outlives each view. The parent is looked up only when a click
 * happens, so a host that implements none of the interfaces simply gets no callback. The one
 * exception is show-all, which falls back to resubmitting the stored list. Shipping-position and
 * Afterpay-copy callbacks are set separately through the two `onXxx(listener)` setters.
 */
package com.valvirex.bronga.presentation.home.buy.checkout.chooserlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import chooserlist.ChooserItemAdapter
import com.valvirex.bronga.databinding.FragmentChooserListBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

/**
 * The list of a checkout sheet (addresses, payment methods, shipping methods). Rows report to the
 * sheet that holds this fragment: a card pick to its [Listener], an address pick to its
 * [ItemSelectedListener], an address edit or the UPS access row to its [ItemEditListener], and a
 * shipping method's position to the function given to [onItemClick].
 */
class ChooserListFragment : Fragment() {

    /**
     * Implemented by the payment sheet. Adding an item arrives as `navigateBack(ADD_ITEM)`.
     */
    interface Listener {
        fun selectCard(id: String)
        fun navigateBack(navigationFrom: String)
        fun showOrHideAll()
    }

    interface ItemSelectedListener {
        fun onAddressSelected(id: String)
    }

    interface ItemEditListener {
        fun onEditAddress(id: String)
        fun onUpsAccessClicked()
    }

    private var items: List<ChooserItem> = emptyList()
    private var positionListener: ((Int) -> Unit)? = null
    private var afterpayCopyListener: (() -> Unit)? = null

    /**
     * An item click is offered to both interfaces, so a parent implementing both gets
     * `onAddressSelected` and `selectCard` with the same id. If show-all finds no `Listener`, the
     * Elvis branch resubmits the stored list.
     */
    val adapter: ChooserItemAdapter = ChooserItemAdapter(
        onItemClick = { id ->
            (parentFragment as? ItemSelectedListener)?.onAddressSelected(id)
            (parentFragment as? Listener)?.selectCard(id)
        },
        onShowAllItemsClick = { (parentFragment as? Listener)?.showOrHideAll() ?: adapter.submitList(items) },
        onAddItemClick = { (parentFragment as? Listener)?.navigateBack(ADD_ITEM) },
        onAfterpayCopyClick = AfterpayCopyClickReference(this),
        onGoToEditAddress = { id -> (parentFragment as? ItemEditListener)?.onEditAddress(id) },
        onGoToLaunchUPSAccess = { (parentFragment as? ItemEditListener)?.onUpsAccessClicked() },
        onShippingMethodPositionSelected = ShippingMethodPositionReference(this),
    )

    /**
     * Replaces any earlier callback. It is called later by `onShippingMethodPositionSelected`, and
     * does nothing while unset.
     */
    fun onItemClick(listener: (Int) -> Unit) {
        positionListener = listener
    }

    /**
     * Replaces any earlier callback. It is called by the no-argument `onAfterpayCopyClick`, and
     * does nothing while unset.
     */
    fun onAfterpayCopyClick(listener: () -> Unit) {
        afterpayCopyListener = listener
    }

    fun onShippingMethodPositionSelected(position: Int) {
        positionListener?.invoke(position)
    }

    fun onAfterpayCopyClick() {
        afterpayCopyListener?.invoke()
    }

    /**
     * The list is kept as well as submitted, so a later view recreation and the show-all fallback
     * use the latest rows.
     */
    fun updateChooserList(items: List<ChooserItem>) {
        this.items = items
        adapter.submitList(items)
    }

    fun updateItems(items: List<ChooserItem>) = updateChooserList(items)

    /**
     * Each view gets a new binding but the same adapter. The stored rows are submitted again so
     * the new `RecyclerView` shows them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChooserListBinding.inflate(inflater, container, false)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        adapter.submitList(items)
        return binding.root
    }

    companion object {
        const val ADD_ITEM = "add_item"

        /**
         * The rows are set on the field, not in the arguments. After the system recreates the
         * fragment, the list is empty until an update arrives.
         */
        fun newInstance(items: List<ChooserItem>): ChooserListFragment =
            ChooserListFragment().apply { this.items = items }
    }
}
