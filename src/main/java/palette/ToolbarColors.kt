/*
 * The toolbar background color resource, which is white.
 */
package palette

import com.valvirex.bronga.R

object ToolbarColors {
    val toolbarBackground = R.color.white
}
