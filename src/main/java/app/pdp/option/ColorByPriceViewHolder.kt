/*
 * Renders one row of a product page that groups colour options by price: either an empty spacer or
 * a horizontal strip of colour squares with that group's prices. bind chooses the branch from
 * isEmptyItem and rebuilds the nested adapter from productOptions. Unless the row is for a gift
 * card, it then fills the current and regular price text and anchors the price labels by how many
 * colours the row holds. The selection callback is handed to each new ColorPatternSquareAdapter,
 * so taps on squares reach whoever owns this holder.
 */
package app.pdp.option

import app.analytics.PriceAccessibilityFormatter
import app.price.buildPriceWithStyle
import app.productoptions.ColorPatternSquareAdapter
import app.ui.RecyclerViewSetup
import app.ui.hide
import app.ui.invisible
import app.ui.show

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.bronga.databinding.ViewholderProductColorByPriceDarkBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

import java.lang.ref.WeakReference

class ColorByPriceViewHolder(
    private val binding: ViewholderProductColorByPriceDarkBinding,
    private val isGiftCard: Boolean,
    onColorSelectionCallback: ((position: Int, option: ProductOptionsUIModel) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    //region Fields
    // The callback is only held through a weak reference
    private val colorSelectionCallback = WeakReference(onColorSelectionCallback)
    //endregion

    fun bind(priceItem: ColorByPriceUIModel) {
        when {
            priceItem.isEmptyItem -> {
                binding.layoutSpace.show()
                binding.colorItemLayout.hide()
            }
            else -> with(itemView.context) {
                binding.layoutSpace.hide()
                binding.colorItemLayout.show()
                // The regular price starts invisible on every bind because holders are recycled.
                // It is shown again only when the price range carries a regular price.
                binding.textProductRegularPrice.invisible()

                binding.recyclerColorOptions.apply {
                    // A fresh adapter is created on each bind, so a recycled row never keeps the
                    // previous item's colour list.
                    adapter = ColorPatternSquareAdapter(colorSelectionCallback.get())
                        .apply { submitList(priceItem.productOptions) }
                    layoutManager =
                        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

                    RecyclerViewSetup.setup(this)
                    setHasFixedSize(false)
                }

                // Gift cards show no prices and no colour group, and their price constraints are
                // left as they were.
                if (isGiftCard) {
                    binding.textProductCurrentPrice.hide()
                    binding.textProductRegularPrice.hide()
                    binding.viewColorGroup.hide()
                } else {
                    priceItem.priceRange?.let {
                        binding.textProductCurrentPrice.text = it.buildPriceWithStyle(
                            this,
                            it.current.value,
                            it.current.style
                        )
                        binding.textProductCurrentPrice.contentDescription = PriceAccessibilityFormatter(this).format(it)
                    }

                    priceItem.priceRange?.regular?.let {
                        binding.textProductRegularPrice.show()
                        // Inside this let, it is the regular price, so its value and style are
                        // formatted through the enclosing price range.
                        binding.textProductRegularPrice.text =
                            priceItem.priceRange?.let { pr -> pr.buildPriceWithStyle(this, it.value, it.style) }
                    }

                    // With two or more colours the group view is shown and the prices are released
                    // from any bottom anchor. With one colour or none the group is hidden and each
                    // price is bottom-aligned to recyclerColorOptions.
                    if (priceItem.productOptions.count() > 1) {
                        binding.viewColorGroup.show()

                        (binding.textProductCurrentPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        }.also {
                            // Assigning the mutated params back to the view is what makes the
                            // changed constraint take effect in layout.
                            binding.textProductCurrentPrice.layoutParams = it
                        }
                        // isVisible stays false after the invisible call above unless a regular
                        // price was shown, so only a shown regular price is re-anchored.
                        if (binding.textProductRegularPrice.isVisible) {
                            (binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            }.also {
                                binding.textProductRegularPrice.layoutParams = it
                            }
                        }
                    } else {
                        binding.viewColorGroup.hide()

                        (binding.textProductCurrentPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                            bottomToBottom = binding.recyclerColorOptions.id
                        }.also {
                            binding.textProductCurrentPrice.layoutParams = it
                        }
                        if (binding.textProductRegularPrice.isVisible) {
                            (binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                                bottomToBottom = binding.recyclerColorOptions.id
                            }.also {
                                binding.textProductRegularPrice.layoutParams = it
                            }
                        }
                    }
                }
            }
        }
    }
}
