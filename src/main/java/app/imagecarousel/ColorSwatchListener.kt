/*
 * Callback contract for reporting a tapped color swatch with its adapter position.
 */
package app.imagecarousel

import com.valvirex.bronga.domain.home.browse.search.model.ColorModel

interface ColorSwatchListener {
    fun onColorSelected(colorModel: ColorModel, position: Int)
}
