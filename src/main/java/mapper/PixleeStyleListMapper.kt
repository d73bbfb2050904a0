package mapper

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PixleeProductModel
import pixlee.PixleeCardModel

/** The album's photos as cards, in album order; a photo with no image is left out. Caption: its title, else its author. */
fun PixleeProductModel.toStyleList(): List<PixleeCardModel> =
    data.orEmpty().mapNotNull { photo ->
        val url = photo.imageUrl?.takeIf { it.isNotBlank() } ?: photo.thumbnailUrl?.takeIf { it.isNotBlank() }
        url?.let { PixleeCardModel(photo.id.orEmpty(), it, photo.title ?: photo.userName.orEmpty()) }
    }
