/*
 * Fills a sticky price header from a ColorByPriceUIModel: the current price with its spoken form,
 * the regular price when one exists, and a discount label when the computed percentage is
 * positive. It then adjusts bottom constraints. With more than one product option the price views
 * are unpinned from their bottom anchor, and otherwise they return to the constraints captured at
 * construction. Because holders are recycled, each bind resets the regular price first and sets
 * the constraints explicitly.
 */
package app.pdp.option

import app.analytics.PriceAccessibilityFormatter
import app.price.buildPriceColored
import app.price.buildPriceWithStyle
import app.ui.discountPercent
import app.ui.hide
import app.ui.invisible
import app.ui.show
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ViewholderStickyPriceHeaderBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ColorByPriceUIModel

class StickyPriceViewHolder(private val binding: ViewholderStickyPriceHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    // Constraints as inflated, so a recycled holder can return to them.
    private val priceBottomToBottom =
        (binding.textProductPrice.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom
    private val regularPriceBottomToBottom =
        (binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom

    fun bindPrice(priceItem: ColorByPriceUIModel) {
        val context = itemView.context

        // This is reset on every bind and only the show() call below brings it back, so the later
        // isVisible check reflects the current item.
        binding.textProductRegularPrice.invisible()

        priceItem.priceRange?.let {
            binding.textProductPrice.run {
                text = it.buildPriceColored(context, it.current.value, it.current.style)
                contentDescription = PriceAccessibilityFormatter(context).format(it)
            }
        }

        priceItem.priceRange?.regular?.let { regular ->
            binding.textProductRegularPrice.show()
            binding.textProductRegularPrice.text =
                priceItem.priceRange?.let { it.buildPriceWithStyle(context, regular.value, regular.style) }
        }

        val discount = discountPercent(priceItem.discount)
        // Only a result above zero shows the label. Zero or below hides it, so a recycled holder
        // does not keep an older discount.
        if (discount > 0) {
            binding.textProductDiscount.show()
            binding.textProductDiscount.text = context
                .getString(R.string.plp_discount, discount)
        } else {
            binding.textProductDiscount.hide()
        }

        if (priceItem.productOptions.size > 1) {
            val pdLayoutParams = binding.textProductPrice.layoutParams as ConstraintLayout.LayoutParams
            // -1 unsets this constraint
            pdLayoutParams.bottomToBottom = -1
            binding.textProductPrice.layoutParams = pdLayoutParams

            // The regular price is unpinned only when it is shown in this bind; when it is hidden,
            // its constraint keeps its last value.
            if (binding.textProductRegularPrice.isVisible) {
                val prdLayoutParams = binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams
                prdLayoutParams.bottomToBottom = -1
                binding.textProductRegularPrice.layoutParams = prdLayoutParams
            }

        } else {
            // Both views get their inflated constraints back, which undoes an unpin left from an
            // earlier bind with several options.
            val pdLayoutParams = binding.textProductPrice.layoutParams as ConstraintLayout.LayoutParams
            pdLayoutParams.bottomToBottom = priceBottomToBottom
            binding.textProductPrice.layoutParams = pdLayoutParams

            val prdLayoutParams = binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams
            prdLayoutParams.bottomToBottom = regularPriceBottomToBottom
            binding.textProductRegularPrice.layoutParams = prdLayoutParams
        }
    }
}
