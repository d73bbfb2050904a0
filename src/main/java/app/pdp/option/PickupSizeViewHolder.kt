/*
 * Binds one size option cell on top of ProductOptionsViewHolder. Label styling comes from
 * TextStyleImpl and background selection from DefaultBackgroundResolver, both through Kotlin
 * interface delegation. bind sets the option and its state, then the container background, the
 * selection overlay and the label text. It then styles the label for a grey-box or plain layout
 * and ends with a spoken description that includes the item's position.
 */
package app.pdp.option

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.image.scaleTextSize
import app.plp.list.BackgroundResolver
import app.plp.list.DefaultBackgroundResolver
import app.plp.list.TextStyleImpl
import app.plp.list.TextStyleable
import app.productoptions.ProductOptionsAdapter2.OptionState
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

/**
 * The delegates are created once per holder; the resolver is built with the item view's context.
 */
class PickupSizeViewHolder(itemView: View, onSelectionCallback: (Int, String) -> Unit) : ProductOptionsViewHolder(itemView, onSelectionCallback),
        TextStyleable by TextStyleImpl(), BackgroundResolver by DefaultBackgroundResolver(itemView.context) {

    private val descriptionBuilder: OptionDescriptionBuilder = OptionDescriptionBuilder(itemView.context)
    private val optionContainer: FrameLayout = itemView.findViewById(R.id.size_option_container)
    private val selectionOverlay: FrameLayout = itemView.findViewById(R.id.size_option_selection_overlay)
    private val labelView: TextView = itemView.findViewById(R.id.size_option_label)

    /**
     * Pixel sizes are resolved once at construction rather than on every bind.
     */
    private val verticalPadding: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.product_options_greyed_out_size_label_padding_vertical)
    private val horizontalPadding: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.product_options_greyed_out_size_label_padding_horizontal)
    private val labelMargin: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.v2_8dp)
    fun bind(option: ProductOptionsUIModel, totalOptions: Int, showGreyBox: Boolean) {
        setOption(option)
        // adapterPosition is zero-based, so the first cell becomes option 1; an unattached holder
        // gives 0.
        val position = adapterPosition + 1
        bind(option.state)
        // The same state yields a different background depending on showGreyBox.
        optionContainer.background = resolveBackground(option.state, showGreyBox)
        selectionOverlay.foreground = foregroundDrawable(option.state)
        labelView.text = option.label

        // Only the grey-box layout sets padding and 8dp side margins. The cast requires the
        // label's parent to be a FrameLayout, and reassigning layoutParams makes the new margins
        // take effect.
        if (showGreyBox) {
            labelView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            val params = labelView.layoutParams as FrameLayout.LayoutParams
            params.rightMargin = labelMargin
            params.leftMargin = labelMargin
            labelView.layoutParams = params

            // The grey-box branch passes four state styles, and the plain branch passes three
            // italic ones.
            applyStateStyle(
                labelView,
                option.state,
                R.style.Text_Medium_14_20_Dark,
                R.style.Text_Medium_14_20_Light,
                R.style.Text_SemiBold_14_20_White,
                R.style.Text_SemiBold_14_20_Dark)
        } else {
            applyStateStyle(
                labelView,
                option.state,
                R.style.Text_Italic_14_20_DarkGrey,
                R.style.Text_Italic_14_20_MediumGrey,
                R.style.Text_Italic_14_20_OldNavyBlue)
        }
        // Scaling runs after applyStateStyle, so its size is the last one set on the label.
        labelView.scaleTextSize(itemView.context.resources
                .getDimension(R.dimen.pdp_recently_viewed_subtitle_text_size))
        itemView.contentDescription = describeOption(option, position, totalOptions)
    }

    fun describeOption(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String {
        return descriptionBuilder.buildDescription(option, optionNumber, totalOptions)
    }

    /**
     * The overlay drawable for a state comes from the delegated BackgroundResolver.
     */
    fun foregroundDrawable(adapterState: OptionState): Drawable? {
        return resolveDrawable(adapterState)
    }
}
