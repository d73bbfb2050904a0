/*
 * Binds one size option into a row on top of ProductOptionsViewHolder. It passes the option and
 * its state to the inherited setOption and bind, then sets the label, the background and
 * foreground drawables, the text style and the spoken description from the option's state.
 * BackgroundResolver is implemented by hand, and it forwards to a private
 * DefaultBackgroundResolver that also supplies the foreground drawable.
 */
package app.pdp.option

import app.image.scaleTextSize
import app.plp.list.BackgroundResolver
import app.plp.list.DefaultBackgroundResolver
import app.plp.list.TextStyleImpl
import app.plp.list.TextStyleable
import app.productoptions.ProductOptionsAdapter2
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class SizeOptionViewHolder(itemView: View, onSelectionCallback: (Int, String) -> Unit) :
    ProductOptionsViewHolder(itemView, onSelectionCallback),
    TextStyleable by TextStyleImpl(),
    BackgroundResolver {
    private val backgroundResolver = DefaultBackgroundResolver(itemView.context)
    private val label: TextView = itemView.findViewById(R.id.option_label)
    /**
     * Despite its name, this holds the R.id.container view; bindOption sets both its background
     * and its foreground from the option state.
     */
    private val rectColor: FrameLayout = itemView.findViewById(R.id.container)
    private val optionDescription=OptionDescriptionBuilder(itemView.context)

    override fun resolveBackground(
        adapterState: ProductOptionsAdapter2.OptionState,
        showGreyBox: Boolean
    ): Drawable? = backgroundResolver.resolveBackground(adapterState, showGreyBox)

    fun bindOption(
        option: ProductOptionsUIModel,
        totalOptions: Int
    ) {
            setOption(option)
            // One-based number for the description, so adapter position 0 reads as option 1.
            val itemPosition=adapterPosition+1
            bind(option.state)
        label.text = option.label
        rectColor.background=resolveBackground(option.state)
        rectColor.foreground = createForegroundDrawable(option.state)
        applyStyle(
            label,
            option.state,
            R.style.md_font_body_M_400,
            R.style.md_font_body_M_400_out_off_stock,
            R.style.md_font_body_M_600
        )


        label.scaleTextSize(itemView.context.resources.getDimension(R.dimen._12))
        itemView.contentDescription = buildAccessibilityText(option, itemPosition, totalOptions)
    }

    fun buildAccessibilityText(
        option: ProductOptionsUIModel,
        optionNumber: Int,
        totalOptions: Int
    ): String {
        return optionDescription.buildDescription(option, optionNumber, totalOptions)
    }

    /**
     * Comes from the same resolver as the background and is chosen by state alone.
     */
    fun createForegroundDrawable(adapterState: ProductOptionsAdapter2.OptionState): Drawable? {
       return backgroundResolver.resolveDrawable(adapterState)
    }

}
