/*
 * Binds an image swatch for a product option. Each bind gives the option to the selection
 * delegate, then loads the image URL or clears the swatch. State is drawn as two separate
 * foreground layers: the frame layer marks selection and the card layer marks out-of-stock.
 * SELECTED_OUT_OF_STOCK gets both layers, OUT_OF_STOCK gets only the strikethrough, and the other
 * states get neither. The accessibility description is built last from the 1-based position and
 * totalOptions.
 */
package app.pdp.option

import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.productoptions.ProductOptionsAdapter2.OptionState
import com.bumptech.glide.Glide
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.google.android.material.imageview.ShapeableImageView

class ProductOptionImageViewHolder(
    itemView: View,
    private val onSelectionCallback: (Int, String) -> Unit,
    private val showBorder: Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val contentDescriptionBuilder = OptionDescriptionBuilder(itemView.context)
    /**
     * Wraps the constructor callback once; setUpSelection hands each bound option and its state to
     * it.
     */
    private val clickImpl = ColorOptionDelegate(onSelectionCallback)

    private val imageView: ShapeableImageView = itemView.findViewById(R.id.iv_color)
    private val frameLayout: FrameLayout = itemView.findViewById(R.id.fl)
    private val cardView: CardView = itemView.findViewById(R.id.cv)

    fun setUpSelection(viewHolder: RecyclerView.ViewHolder, adapterState: OptionState, option: ProductOptionsUIModel) {
        clickImpl.bind(viewHolder, adapterState, option)
    }

    fun bind(option: ProductOptionsUIModel, totalOptions: Int) {
        // Read before anything else is bound; the first row (position 0) becomes option 1.
        val optionNumber = adapterPosition + 1
        setUpSelection(this, option.state, option)
        val context = itemView.context
        imageView.contentDescription = option.label

        option.imageUrl?.let {
            // The border is applied only when an image URL exists and the holder was built with
            // showBorder set.
            if (showBorder) {
                imageView.setStrokeColorResource(R.color.swatch_border)
                imageView.setStrokeWidthResource(R.dimen.swatch_border_width)
            }
            Glide.with(context)
                .load(it)
                .into(imageView)
        } ?: run {
            // With no URL the pending load is cleared, the drawable removed and the stroke width
            // zeroed, so an empty swatch shows no outline left over from an earlier bind.
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(null)
            imageView.strokeWidth = 0f
        }

        frameLayout.foreground = when (option.state) {
            OptionState.SELECTED -> ContextCompat.getDrawable(context, R.drawable.drop_border)
            OptionState.SELECTED_OUT_OF_STOCK -> ContextCompat.getDrawable(context, R.drawable.selected_swatch_limited_stock)
            else -> null
        }
        // For example, OUT_OF_STOCK gives a null frame foreground but a strikethrough card
        // foreground, while SELECTED gives drop_border on the frame and nothing on the card.
        cardView.foreground = when (option.state) {
            OptionState.SELECTED_OUT_OF_STOCK, OptionState.OUT_OF_STOCK -> ContextCompat.getDrawable(context, R.drawable.limited_stock_strikethrough)
            else -> null
        }
        itemView.contentDescription = getContentDescription(option, optionNumber, totalOptions)
    }

    fun getContentDescription(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String =
        contentDescriptionBuilder.buildDescription(option, optionNumber, totalOptions)
}
