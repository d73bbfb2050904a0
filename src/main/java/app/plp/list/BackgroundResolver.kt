package app.plp.list

import android.graphics.drawable.Drawable
import app.productoptions.ProductOptionsAdapter2.OptionState

interface BackgroundResolver {
    /**
     * showGreyBox defaults to false. A null result means the state gets no background drawable.
     */
    fun resolveBackground(
        adapterState: OptionState,
        showGreyBox: Boolean = false
    ): Drawable?

    /** The foreground drawn over the option in this state; null for none. */
    fun resolveDrawable(adapterState: OptionState): Drawable? = null
}
