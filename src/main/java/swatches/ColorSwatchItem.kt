package swatches

import models.ColorSwatchModel

/** The swatch a colour swatch row shows for one colour: its image, whether it is the chosen one and its description. */
@Suppress("FunctionName")
fun ColorSwatchItem(imageUrl: String?, isSelected: Boolean, description: String?): ColorSwatchModel =
    ColorSwatchModel(imageUrl.orEmpty(), description, isSelected)
