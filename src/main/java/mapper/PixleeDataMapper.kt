package mapper

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PixleeProductModel

/** Keeps the photos that can be shown: those with an image (the medium one, else the thumbnail). */
class PixleeDataMapper {
    fun map(model: PixleeProductModel): PixleeProductModel =
        model.copy(data = model.data.orEmpty().mapNotNull { photo ->
            val url = photo.imageUrl?.takeIf { it.isNotBlank() } ?: photo.thumbnailUrl?.takeIf { it.isNotBlank() }
            url?.let { photo.copy(imageUrl = it) }
        })
}
