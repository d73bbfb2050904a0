/*
 * Binds a shipping-method row. The date, name and price text, their scaled sizes and the row
 * background all come from the bound item. A tap on the row reports the holder's adapter position
 * to the caller, then announces the selected method's full name for accessibility.
 */
package chooserlist.holders

import androidx.recyclerview.widget.RecyclerView
import app.image.scaleTextSize
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemChooserListShippingMethodItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class ShippingMethodViewHolder(
        private val binding: ItemChooserListShippingMethodItemBinding,
        onShippingMethodPositionSelected: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bindShippingMethod and read by the click listener, so the row must be bound before it
     * can be tapped or the lateinit access throws.
     */
    private lateinit var shipmentMethod: ChooserItem.ChooserItemShippingMethod

    init {
        binding.root.setOnClickListener {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not tied to a
            // current adapter position, and the callback receives that value as is.
            onShippingMethodPositionSelected(adapterPosition)
            binding.root.announceForAccessibility(binding.root.context.getString(R.string.method_selected, shipmentMethod.methodFullName))
        }
    }

    fun bindShippingMethod(shipmentMethod: ChooserItem.ChooserItemShippingMethod) {
        this.shipmentMethod = shipmentMethod
        binding.apply {
            textGetItByDate.text = shipmentMethod.getItByDate
            // The same 3xs dimension sizes both the date and the method name, while the price uses
            // the 2xs dimension.
            val getItByTextSize = binding.root.context.resources.getDimension(R.dimen.text_size_3xs)
            textGetItByDate.scaleTextSize(getItByTextSize)
            textMethodName.scaleTextSize(getItByTextSize)
            textPrice.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_2xs))
            textMethodName.text = shipmentMethod.methodFullName
            textPrice.text = shipmentMethod.price
            shippingMethodContainer.setBackgroundResource(shipmentMethod.background)
        }
    }
}
