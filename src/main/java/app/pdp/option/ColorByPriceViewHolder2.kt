/*
 * Binds one row of a product's price groups: a price, an optional regular price and discount, and
 * a horizontal strip of color swatches whose selection goes to a callback. bind either shows a
 * spacer for placeholder rows or calls bindPdpView, which rebuilds the swatch adapter and, except
 * for gift cards, fills the price texts. The bottom constraints of the price texts are captured
 * once at construction and switched on each bind. Rows with several colors detach them, and
 * single-color rows restore the captured values, so a recycled holder returns to its original
 * layout.
 */
package app.pdp.option

import app.analytics.PriceAccessibilityFormatter
import app.price.buildPriceColored
import app.price.buildPriceWithStyle
import app.productoptions.ColorPatternCircleAdapter
import app.ui.PriceFormatter
import app.ui.hide
import app.ui.invisible
import app.ui.setup
import app.ui.show

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ViewholderProductColorByPriceBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import java.lang.ref.WeakReference

/**
 * Shows a price group with its color options; gift cards hide the price views.
 */
class ColorByPriceViewHolder2(
    private val binding: ViewholderProductColorByPriceBinding,
    private val isGiftCard: Boolean,
    onColorSelectionCallback: (Int, ProductOptionsUIModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Held weakly, so the holder does not keep the caller's callback alive, and get() can return
     * null once that callback has been collected.
     */
    private val colorSelectionCallbackRef =
        WeakReference(onColorSelectionCallback)

    /**
     * Bottom anchors of both price texts are captured before any bind changes them, so
     * single-color rows can restore them later.
     */
    private val currentPriceBottomToBottom =
        (binding.textProductCurrentPrice.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom

    private val regularPriceBottomToBottom =
        (binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom

    fun bind(priceItem: ColorByPriceUIModel) {
        // Placeholder rows only swap the spacer in for the content, and prices and swatches keep
        // whatever a previous bind left.
        if (priceItem.isEmptyItem) {
            show(binding.layoutSpace)
            hide(binding.colorItemLayout)
        } else {
            val context = itemView.getContext()
            bindPdpView(priceItem, context)
        }
    }

    private fun bindPdpView(
        priceItem: ColorByPriceUIModel,
        context: Context
    ) {
        hide(binding.layoutSpace)
        show(binding.colorItemLayout)
        // Reset on each bind so a recycled row's regular price does not linger; it is shown again
        // only when the range has a regular price, and the multi-color branch reads this
        // visibility.
        invisible(binding.textProductRegularPrice)
        with(binding.recyclerViewColors) {
            // A new adapter is built on every bind from this row's options and whatever callback
            // the reference holds at that moment.
            adapter = ColorPatternCircleAdapter(colorSelectionCallbackRef.get())
                .apply { submitList(priceItem.productOptions) }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setup()
            setHasFixedSize(false)
        }
        // This branch does not touch the discount view.
        if (isGiftCard) {
            hide(binding.textProductCurrentPrice)
            hide(binding.textProductRegularPrice)
            hide(binding.viewColorGroup)
        } else {
            // Without a price range, the current price text and its content description are not
            // updated in this bind.
            priceItem.priceRange?.let { priceRange ->
                binding.textProductCurrentPrice.text = priceRange.buildPriceColored(
                    context,
                    priceRange.current.value,
                    priceRange.current.style
                )
                binding.textProductCurrentPrice.contentDescription = PriceAccessibilityFormatter(context)
                    .format(priceRange)
            }

            priceItem.priceRange?.regular?.let {
                show(binding.textProductRegularPrice)
                binding.textProductRegularPrice.text = priceItem.priceRange?.buildPriceWithStyle(
                    context,
                    it.value,
                    it.style
                )
            }

            // Only a positive discount shows the badge: 20 formats the string resource with 20,
            // while 0 hides it.
            val discount = PriceFormatter.orZero(priceItem.discount)
            if (discount > 0) {
                show(binding.textProductDiscount)
                binding.textProductDiscount.text = context.getString(2132018031, discount)
            } else {
                hide(binding.textProductDiscount)
            }

            with(priceItem.productOptions) {
                // Three swatches show the color group and unset the price anchors, while a single
                // swatch hides the group and restores both captured anchors.
                if (size > 1) {
                    show(binding.viewColorGroup)
                    var params = (binding.textProductCurrentPrice.layoutParams as ConstraintLayout.LayoutParams)
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    binding.textProductCurrentPrice.layoutParams = params

                    // Only a visible regular price is detached, and an invisible one keeps its
                    // current anchor.
                    if (binding.textProductRegularPrice.visibility == View.VISIBLE) {
                        params = (binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams)
                        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        binding.textProductRegularPrice.layoutParams = params
                    }
                } else {
                    hide(binding.viewColorGroup)
                    var params = (binding.textProductCurrentPrice.layoutParams as ConstraintLayout.LayoutParams)
                    params.bottomToBottom = currentPriceBottomToBottom
                    binding.textProductCurrentPrice.layoutParams = params

                    params = (binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams)
                    params.bottomToBottom = regularPriceBottomToBottom
                    binding.textProductRegularPrice.layoutParams = params
                }
            }
        }
    }
}
