package app.plp.list

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.productoptions.ProductOptionsAdapter2.OptionState
import com.valvirex.bronga.R

/**
 * This is the default resolver for option backgrounds.
 * The [DefaultBackgroundResolver.resolveBackground] function returns the expected default background drawable, based on
 * the option's state (normal, selected, etc) and whether or not the grey box is being used as background in the parent view.
 * @param context [Context] object
 * @see [OptionState]
 * @see [BackgroundResolver]
 */
class DefaultBackgroundResolver(
    private val context: Context
) : BackgroundResolver {
    /**
     * This function resolves what background drawable to apply to the view, depending on the view state
     * and if the parent view is using the grey box as background in the view items.
     * @param adapterState Represents the [ProductOptionsAdapter2] item view state
     * @param showGreyBox Indicates whether or not the parent view is using the grey box as default background for item views.
     * @return Returns the [Drawable] to apply as background, if any.
     */
    override fun resolveBackground(
        adapterState: OptionState,
        showGreyBox: Boolean
    ): Drawable? {
        // This when has no else, so a new OptionState value will not compile until it is handled
        // here. showGreyBox has no default of its own; Kotlin applies the interface default of
        // false, even when the call is made on this class.
        return when (adapterState) {
            // NORMAL and OUT_OF_STOCK both get the grid background with the grey box and none
            // without it, so the two differ only in their foreground.
            OptionState.NORMAL -> {
                if (showGreyBox) {
                     ContextCompat.getDrawable(
                        context,
                        R.drawable.plp_option_grid_background
                    )
                } else {
                    null
                }
            }
            // Both selected states use the same selected-size drawable with the grey box. Without
            // it, they split into selected and selected_oos.
            OptionState.SELECTED -> {
                if (showGreyBox) {
                     ContextCompat.getDrawable(
                        context,
                        R.drawable.plp_option_background_selected_size
                    )
                } else {
                     ContextCompat.getDrawable(
                        context,
                        R.drawable.plp_option_background_selected
                    )
                }
            }
            OptionState.OUT_OF_STOCK -> {
                if (showGreyBox) {
                     ContextCompat.getDrawable(
                        context,
                        R.drawable.plp_option_grid_background
                    )
                } else {
                    null
                }
            }
            OptionState.SELECTED_OUT_OF_STOCK -> {
                if (showGreyBox) {
                     ContextCompat.getDrawable(
                        context,
                        R.drawable.plp_option_background_selected_size
                    )
                } else {
                     ContextCompat.getDrawable(
                        context,
                        R.drawable.plp_option_background_selected_oos
                    )
                }
            }
        }
    }

    /**
     * This function resolves what foreground drawable to apply to the view, depending on the view state
     * @param adapterState Represents the [ProductOptionsAdapter2] item view state
     * @return Returns the [Drawable] to apply as foreground, if any.
     */
    override fun resolveDrawable(adapterState: OptionState): Drawable? {
        // Same states as OutOfStockDrawableProvider.resolveDrawable, but with the color foreground
        // drawable.
        return when (adapterState) {
            OptionState.OUT_OF_STOCK,
            OptionState.SELECTED_OUT_OF_STOCK -> {
                 ContextCompat.getDrawable(
                    context,
                    R.drawable.plp_option_out_of_stock_color_foreground
                )
            }
            else -> null
        }
    }
}
