/*
 * Shows price-range groups of colors, each bound to a ColorByPriceViewHolder inflated from the
 * dark color-by-price layout. ListAdapter diffs each submitted list and matches rows by price
 * range. The gift-card flag, brand theme and selection callback are handed to each holder as it is
 * created. Data arrives through updateItems, and detaching from the RecyclerView drops the
 * adapter's callback reference.
 */
package app.productoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.applyBrandTheme
import app.pdp.option.ColorByPriceViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ViewholderProductColorByPriceDarkBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

/**
 * Displays color options grouped by price range.
 */
internal class ColorByPriceAdapter(
    private var isGiftCard: Boolean,
    private val brandCode: String?,
    private var colorSelectionCallback: ((Int, ProductOptionsUIModel) -> Unit)?
) : ListAdapter<ColorByPriceUIModel, ColorByPriceViewHolder>(ColorByPriceDiffCallback()) {

    override fun onBindViewHolder(holder: ColorByPriceViewHolder, position: Int) {
        val colorByPriceUIModel = getItem(position)

        holder.bind(colorByPriceUIModel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ColorByPriceViewHolder {

        val itemViewHolder = ViewholderProductColorByPriceDarkBinding.inflate(
            parent.layoutInflaterOf(),
            parent,
            false
        )

        // The flag and callback are read when the holder is built, so a holder keeps those values;
        // a later updateItems or detach affects only holders created afterward.
        val holder = ColorByPriceViewHolder(itemViewHolder, isGiftCard, colorSelectionCallback)

        brandCode?.let { holder.itemView.context.applyBrandTheme(it) }

        return holder
    }

    fun updateItems(newList: List<ColorByPriceUIModel>, isGiftCards: Boolean) {
        // The flag is assigned before submitting, so holders created for the new list see the new
        // value.
        isGiftCard = isGiftCards
        submitList(newList)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        colorSelectionCallback = null
    }

    class ColorByPriceDiffCallback : DiffUtil.ItemCallback<ColorByPriceUIModel>() {
        /**
         * Groups count as the same row when their price ranges are equal, so a group whose range
         * changes is handled as a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: ColorByPriceUIModel,
            newItem: ColorByPriceUIModel
        ): Boolean =
            oldItem.priceRange == newItem.priceRange

        override fun areContentsTheSame(
            oldItem: ColorByPriceUIModel,
            newItem: ColorByPriceUIModel
        ): Boolean =
            oldItem == newItem
    }
}
