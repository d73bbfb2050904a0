/*
 * Builds the trailing "view all" tile of a carousel: a click invokes the supplied callback. On
 * Banana Republic the arrow is hidden and the label is made black, underlined and set in a
 * different font. All setup happens once in init, since the tile carries no per-item data.
 */
package app.home.featured

import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.font.FontLoader
import app.ui.hide
import app.ui.onDebouncedClick
import app.config.BrandConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ProductCarouselViewAllBinding

class ProductCarouselViewAllViewHolder(
    binding: ProductCarouselViewAllBinding,
    onProductCarouselLastSelected: () -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once when the holder is constructed.
     */
    private val isBananaRepublic: Boolean =
        BrandConfig.config().brand() == Brand.BananaRepublic

    init {
        binding.root.onDebouncedClick {
            onProductCarouselLastSelected.invoke()
        }
        if (isBananaRepublic) {
            binding.appCompatImageViewArrow.hide()
            binding.txtViewAll.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.black
                )
            )
            // The OR keeps any existing paint flags while adding the underline.
            binding.txtViewAll.paintFlags = binding.txtViewAll.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.txtViewAll.typeface = FontLoader.load(
                binding.root.context,
                R.font.font_square
            )
        }
    }
}
