/*
 * Binds a text style option whose click handling comes from a delegate the caller supplies. Each
 * bind first hands the option and its state to that delegate. It then sets the state drawable and
 * label, colors an underline by state, picks one of four fonts, and scales the text. The
 * accessibility description is built last. Unlike the label holder, this one keeps the underline
 * visible for NORMAL and hides it only for OUT_OF_STOCK. It also counts positions with
 * absoluteAdapterPosition.
 */
package app.pdp.option

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.scaleTextSize
import app.plp.list.OptionTextStyler
import app.plp.list.OutOfStockDrawableProvider
import app.productoptions.ProductOptionsAdapter2.OptionState
import app.ui.invisible
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class ProductOptionTextViewHolder(
    itemView: View,
    private val viewHolderClickImpl: ColorOptionDelegate
) : RecyclerView.ViewHolder(itemView) {

    private val textStyler = OptionTextStyler()
    private val drawableProvider = OutOfStockDrawableProvider(itemView.context)
    private val contentDescriptionBuilder = OptionDescriptionBuilder(itemView.context)

    private val frameLayout: ConstraintLayout = itemView.findViewById(R.id.cl_option)
    private val textView: TextView = itemView.findViewById(R.id.tv_style)
    private val underlineView: FrameLayout = itemView.findViewById(R.id.v)

    fun setUpSelection(viewHolder: RecyclerView.ViewHolder, adapterState: OptionState, option: ProductOptionsUIModel) {
        viewHolderClickImpl.bind(viewHolder, adapterState, option)
    }

    fun applyTextStyle(
        textView: TextView,
        state: OptionState,
        availableSelectedResId: Int,
        availableUnselectedResId: Int,
        unavailableSelectedResId: Int,
        unavailableUnselectedResId: Int
    ) {
        textStyler.style(
            textView,
            state,
            availableSelectedResId,
            availableUnselectedResId,
            unavailableSelectedResId,
            unavailableUnselectedResId
        )
    }

    fun bind(option: ProductOptionsUIModel, totalOptions: Int) {
        // absoluteAdapterPosition counts across the whole RecyclerView adapter, not only the
        // nested one. At absolute position 2 this gives option 3 of totalOptions.
        val optionNumber = absoluteAdapterPosition + 1
        setUpSelection(this, option.state, option)
        // The provider maps the state to a drawable or null; null removes any foreground left from
        // an earlier bind.
        frameLayout.foreground = getStateDrawable(option.state)

        textView.text = option.label
        textView.text = option.label

        // The underline color is set before each show. NORMAL uses colorPrimaryDark, SELECTED uses
        // product_selection and SELECTED_OUT_OF_STOCK uses gray_4, while OUT_OF_STOCK hides the
        // underline.
        when(option.state) {
            OptionState.NORMAL -> {
                underlineView.setBackgroundColor(textView.resources.getColor(R.color.colorPrimaryDark))
                underlineView.show()
            }
            OptionState.SELECTED -> {
                underlineView.setBackgroundColor(textView.resources.getColor(R.color.product_selection))
                underlineView.show()
            }
            OptionState.OUT_OF_STOCK -> {
                underlineView.invisible()
            }
            OptionState.SELECTED_OUT_OF_STOCK -> {
                underlineView.setBackgroundColor(textView.resources.getColor(R.color.gray_4))
                underlineView.show()
            }
        }


        // Same font mapping as the label holder: the bold fonts go to the selected slots and the
        // strikethrough fonts go to the unavailable slots.
        applyTextStyle(
            textView,
            option.state,
            R.font.suisseintl_bold,
            R.font.suisseintl_regular,
            R.font.suisseintl_bold_with_strikethrough,
            R.font.suisseintl_regular_with_strikethrough
        )
        // Scaled after the font is chosen, against the x_large_regular_dimen size.
        scaleTextSize(
            textView,
            itemView.context.resources.getDimension(
                    R.dimen.x_large_regular_dimen
            )
        )
        // Set last so the description reflects the state and label already bound above.
        itemView.contentDescription = getContentDescription(option, optionNumber, totalOptions)
    }

    fun getContentDescription(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String =
        contentDescriptionBuilder.buildDescription(option, optionNumber, totalOptions)

    /**
     * Delegates entirely to OutOfStockDrawableProvider; bind uses it to set the container
     * foreground.
     */
    fun getStateDrawable(adapterState: OptionState): Drawable? = drawableProvider.resolveDrawable(adapterState)
}
