/*
 * Binds one color option into a row. It sizes and pads the row when the grey-box layout is
 * requested, hands click wiring to a ColorOptionDelegate, then sets the label text,
 * strike-through, selection marker, text style and spoken description from the option's state. The
 * holder keeps the selection callback as a field, so the lambda the delegate holds weakly stays
 * reachable for as long as the holder does. The background comes from the delegated
 * DefaultBackgroundResolver and the styling from TextStyleImpl.
 */
package app.pdp.option

import brand2.Brand
import app.image.scaleTextSize
import app.plp.list.BackgroundResolver
import app.plp.list.DefaultBackgroundResolver
import app.plp.list.TextStyleImpl
import app.plp.list.TextStyleable
import app.productoptions.ProductOptionsAdapter2
import app.ui.widget.AppConfig
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class ColorOptionViewHolder(itemView: View, private val onSelectionCallback: ((Int,String)->Unit)):RecyclerView.ViewHolder(itemView),
    TextStyleable by TextStyleImpl(),
    BackgroundResolver by DefaultBackgroundResolver(itemView.context) {
    private val optionDescription=OptionDescriptionBuilder(itemView.context)
    private val colorOptionDelegate=ColorOptionDelegate(onSelectionCallback)
    private val label: TextView = itemView.findViewById(R.id.label)
    private val rectColor: FrameLayout = itemView.findViewById(R.id.rect_color)
    private val container: ConstraintLayout =itemView.findViewById(R.id.container)
    private val resources = itemView.context.resources
    /**
     * Pixel sizes are read once per holder and reused on every grey-box bind.
     */
    private var greyBoxHeight = resources.getDimensionPixelSize(R.dimen._36)
    private var labelPaddingVertical = resources.getDimensionPixelSize(R.dimen._7)
    private var labelPaddingHorizontal = resources.getDimensionPixelSize(R.dimen._10)
    private var greyBoxMarginEnd = resources.getDimensionPixelSize(R.dimen._8)

    fun bindOption(option: ProductOptionsUIModel, totalOptions: Int, showGreyBox: Boolean) {
        // Layout params and padding are changed only in grey-box mode; in the other mode they are
        // left as they are.
        if (showGreyBox) {
            container.background = resolveBackground(option.state, showGreyBox)
            container.layoutParams =
                (container.layoutParams as RecyclerView.LayoutParams).apply {
                    height = greyBoxHeight
                    marginEnd = greyBoxMarginEnd
                }
            label.layoutParams =
                (label.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        marginEnd = -1
                    }

            label.setPadding(
                labelPaddingHorizontal,
                labelPaddingVertical,
                labelPaddingHorizontal,
                labelPaddingVertical
            )
        }

        // One-based number for the spoken text, so adapter position 0 is read as option 1 of
        // totalOptions.
        val itemPosition=adapterPosition+1
        bindViewHolder(this,option.state,option)
        label.text = option.label
        when (option.state) {
            ProductOptionsAdapter2.OptionState.NORMAL -> {
                // Clearing the bit with and-not leaves every other paint flag as it was; the
                // out-of-stock branches set the bit with or.
                label.paintFlags = label.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                if (!showGreyBox) {
                    // Outside grey-box mode the rect_color frame marks the selection: it is
                    // visible for the two selected states and invisible otherwise, so the row
                    // keeps its size either way.
                    rectColor.visibility = View.INVISIBLE
                }
            }

            ProductOptionsAdapter2.OptionState.SELECTED -> {
                label.paintFlags = label.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                if (!showGreyBox) {
                    rectColor.visibility = View.VISIBLE
                }
            }
            ProductOptionsAdapter2.OptionState.OUT_OF_STOCK -> {
                label.paintFlags = label.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                if (!showGreyBox) {
                    rectColor.visibility = View.INVISIBLE
                }
            }
            ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK -> {
                label.paintFlags = label.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                if (!showGreyBox) {
                    rectColor.visibility = View.VISIBLE
                }
            }
        }
        // Grey-box rows pass four style resources and the others pass three; for the others, the
        // last style is swapped for an alternate one when AppConfig reports one particular brand.
        if (showGreyBox) {
            applyStyle(
                label,
                option.state,
                R.style.md_font_label_S_500,
                R.style.md_font_label_S_500_out_of_stock,
                R.style.md_font_label_S_600,
                R.style.md_font_label_S_600_out_of_stock
            )
            // Set after applyStyle so that it wins over any all-caps setting that the style call
            // applies.
            label.isAllCaps=false
        } else{
            applyStyle(label,option.state,R.style.md_font_body_S_400,R.style.md_font_body_S_400_out_of_stock,
                if (AppConfig.getInstance().brand == Brand.Athleta) R.style.md_font_body_S_600_alternate else R.style.md_font_body_S_600)

        }
        label.scaleTextSize(itemView.context.resources.getDimension(R.dimen._12))
        // Screen readers announce this instead of the bare label; OptionDescriptionBuilder adds
        // the position and the stock and selection state.
        itemView.contentDescription = describeOption(option, itemPosition, totalOptions)
    }

    /**
     * Passes this holder to the delegate, which attaches the click listener to its itemView or
     * clears it.
     */
    fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, adapterState: ProductOptionsAdapter2.OptionState, option: ProductOptionsUIModel

    ) {
        colorOptionDelegate.bind(viewHolder, adapterState, option)
    }
    fun describeOption(
        option: ProductOptionsUIModel,
        optionNumber: Int,
        totalOptions: Int
    ): String {
        return optionDescription.buildDescription(option, optionNumber, totalOptions)
    }

}
