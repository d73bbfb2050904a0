/*
 * Sets up a fixed card with no bound data. Its click sends store id 0, and only under the
 * Brand.GAP check does it raise the card's elevation and put a pin icon at the end of the
 * directions text.
 */
package app.home.featured

import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.font.FontLoader
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemFeaturedUnavailableStoreBinding

class FeaturedUnavailableStoreViewHolder(
    binding: ItemFeaturedUnavailableStoreBinding,
    private val onFindStoreClicked: (storeId: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Always sends 0, because this holder has no store to read an id from.
        binding.storeCard.setOnClickListener { onFindStoreClicked(0) }
        if (AppConfig.config().brand() == Brand.GAP) {
            binding.storeCard.cardElevation = binding.root.context.resources.getDimension(R.dimen.store_card_elevation)

            binding.storeDirectionsText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    FontLoader.loadDrawable(binding.root.context.resources, R.drawable.ic_pin, null),
                    null
            )

        }
    }
}
