package ui.productrecommendation

import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import com.valvirex.bronga.databinding.ViewHolderSpecialProductRecommendationsTileDarkBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SpecialProductTile
import imaging.setImageUrl

/** The special first tile of a dark recommendations row: its title, and its image when it has one. */
class SpecialTileViewHolder(
    private val binding: ViewHolderSpecialProductRecommendationsTileDarkBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tile: SpecialProductTile) {
        binding.txtSpecialTileTitle.text = tile.title
        if (tile.imageUrl.isNotEmpty()) binding.imgSpecialTile.loadFitCenter(tile.imageUrl)
        else binding.imgSpecialTile.setImageUrl(null)
    }
}
