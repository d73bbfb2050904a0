/*
 * Renders a row of vendor payment buttons, a copy view and a disclaimer, all driven by nullable
 * fields of the item. Both button taps and the disclaimer tap go through dispatchItemClick with a
 * fixed id string, so onItemClick tells the sources apart only by that string. The copy view gets
 * the separate copy callback instead. bind sets the container's top margin first, then visibility,
 * drawables and a click handler for each button, and last the copy state and the disclaimer.
 */
package chooserlist.holders

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.ItemChooserListVendorButtonsItemBinding
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import com.valvirex.bronga.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable

class VendorButtonsViewHolder(
    private val binding: ItemChooserListVendorButtonsItemBinding,
    private val onItemClick: (String) -> Unit,
    private val onAfterpayCopyClick: () -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    private fun dispatchItemClick(id: String) {
        onItemClick(id)
    }

    private fun handlePayPalClick() {
        dispatchItemClick("PAY_PAL_BUTTON")
    }

    private fun handleAfterpayClick() {
        dispatchItemClick("AFTERPAY_BUTTON")
    }

    private fun handleDisclaimerClick() {
        dispatchItemClick("PAY_PAY_DISCLAIMER")
    }

    /**
     * Maps the parcelable copy state to the domain state the copy view expects, carrying over the
     * threshold or installment value; any other subtype becomes the hide state.
     */
    private fun AfterpayCopyStateParcelable.toAfterpayCopyState() =
        when (this) {
            is AfterpayCopyStateParcelable.AfterpayCopyBelowThresholdParcelable -> AfterpayCopyState.AfterpayCopyBelowThreshold(this.minThreshold)
            is AfterpayCopyStateParcelable.AfterpayCopyBetweenThresholdParcelable -> AfterpayCopyState.AfterpayCopyBetweenThreshold(this.installment)
            else -> AfterpayCopyState.HideAfterpayCopy
        }

    fun bind(item: ChooserItem.ChooserItemVendorButtons) {
        val context = binding.root.context

        binding.separatorGroup.isVisible = item.isSeparatorVisible

        // Only the top margin is taken from the item; the other margins are kept.
        (binding.buttonsContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                (binding.buttonsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
                item.topMargin,
                (binding.buttonsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
                (binding.buttonsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
        }

        // Null hides the button, while false still shows it but this bind attaches no handler to
        // it.
        binding.buttonPayPalPaymentPayPalDialog.isVisible = item.isPayPalButtonEnabled != null
        // A null drawable id leaves the view's current background as it is.
        item.payPalButtonBackground?.let {
            binding.buttonPayPalPaymentPayPalDialog.background = ContextCompat.getDrawable(context, it)
        }
        item.payPalButtonIcon?.let {
            binding.buttonPayPalPaymentPayPalDialog.setImageResource(it)
        }
        // A handler is added only when the view has none, so a rebound holder keeps its first
        // handler. Handlers send fixed ids rather than item data, so they need no update on
        // rebind.
        if (item.isPayPalButtonEnabled == true && !binding.buttonPayPalPaymentPayPalDialog.hasOnClickListeners()) {
            binding.buttonPayPalPaymentPayPalDialog.onDebouncedClick { handlePayPalClick() }
        }

        binding.afterpayGroup.isVisible = item.isAfterpayButtonEnabled != null
        item.afterpayButtonBackground?.let {
            binding.buttonAfterpayPayment.background = ContextCompat.getDrawable(context, it)
        }
        item.afterpayButtonIcon?.let {
            binding.buttonAfterpayPayment.setImageResource(it)
        }
        if (item.isAfterpayButtonEnabled == true && !binding.buttonAfterpayPayment.hasOnClickListeners()) {
            binding.buttonAfterpayPayment.onDebouncedClick { handleAfterpayClick() }
        }
        // A null state leaves the copy view untouched in this bind.
        item.afterpayCopyState?.let {
            binding.afterpayCopyView.bind(it.toAfterpayCopyState(), onAfterpayCopyClick)
        }

        // Text and link handling are set only when a disclaimer is present; LinkMovementMethod
        // lets links inside the text respond to taps.
        item.disclaimer?.let {
            if (!binding.textDisclaimer.hasOnClickListeners()) {
                binding.textDisclaimer.onDebouncedClick { handleDisclaimerClick() }
            }
            binding.textDisclaimer.text = it
            binding.textDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
