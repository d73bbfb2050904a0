package app.plp.list

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.productoptions.ProductOptionsAdapter2.OptionState
import com.valvirex.bronga.R

/**
 * This class resolves foreground drawable for out of stock items, depending on the product option view state.
 * @param context [Context] object
 * @see [OptionState]
 * @see [BackgroundResolver]
 */
class OutOfStockDrawableProvider(private val context: Context) {

    /**
     * This function resolves what foreground drawable to apply to the view, depending on the view state
     * @param adapterState Represents the [ProductOptionsAdapter2] item view state
     * @return Returns the [Drawable] to apply as foreground, if any.
     */
    fun resolveDrawable(
        adapterState: OptionState
    ): Drawable? {
        // Only the two out-of-stock states get an overlay; every other state yields null.
        // DefaultBackgroundResolver.resolveDrawable covers the same states with a different
        // drawable.
        return when (adapterState) {
            OptionState.OUT_OF_STOCK,
            OptionState.SELECTED_OUT_OF_STOCK -> ContextCompat.getDrawable(
                context,
                R.drawable.plp_quickview_out_of_stock
            )
            else -> null
        }
    }
}
