/*
 * Binds one color swatch item. It sets the accessibility description, loads the swatch image into
 * the view with Glide and forwards taps to the listener.
 */
package app.imagecarousel

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvirex.bronga.databinding.ItemColorSwatchBinding
import com.valvirex.bronga.domain.home.browse.search.model.ColorModel

class ColorSwatchViewHolder(
    private val binding: ItemColorSwatchBinding,
    private val listener: ColorSwatchListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(colorModel: ColorModel) {
        binding.root.contentDescription = colorModel.shortDescription
        Glide.with(itemView.context).load(colorModel.swatchImageUrl).into(binding.imageSwatch)
        itemView.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so it follows later
            // moves. It can be NO_POSITION if the item has been removed.
            listener.onColorSelected(colorModel, absoluteAdapterPosition)
        }
    }
}
