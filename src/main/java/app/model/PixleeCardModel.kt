package app.model

import app.direction.TooltipRowData

/** A shopper photo with the products tagged on it: each hotspot sits at a fraction of the photo's width and height. */
data class PixleeCardModel(
    val imageUrl: String,
    val caption: String,
    val hotspots: List<PixleeHotspot> = emptyList(),
)

/** A tagged product on the photo; [image] is the product its tooltip shows, null when none is known. */
data class PixleeHotspot(
    val xFraction: Float,
    val yFraction: Float,
    val image: TooltipRowData? = null,
)
