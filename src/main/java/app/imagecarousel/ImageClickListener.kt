/*
 * Callbacks for a tap and a long press on a carousel image.
 */
package app.imagecarousel

import com.valvirex.bronga.domain.home.browse.search.model.ImagesModel

interface ImageClickListener {
    fun onImageClicked(image: ImagesModel)
    fun onImageLongClicked(image: ImagesModel)
}
