/*
 * Icon ids for back and forward arrows and the selected swatch's filled circle background.
 */
package resources

import com.valvirex.bronga.R

object Drawables {
    val arrowLeft = R.drawable.ic_arrow_left_grey
    val arrowRight = R.drawable.ic_chevron_right
    val swatchSelectedBackground = R.drawable.border_filled_circle
}
