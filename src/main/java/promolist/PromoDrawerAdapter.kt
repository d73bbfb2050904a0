/*
 * Shows a list that is fixed at construction. Without submitList or a diff, the only way to change
 * the rows is a new adapter. The single click callback is given to each holder when it is created,
 * and each bind only passes that row's item.
 */
package promolist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.common.ui.databinding.ItemPeldeToBinding
import peldeto.PeldeToItemViewHolder

/**
 * Lists the promo drawer's discover items, one image row each, whose hotspots report taps to
 * onHotspotClick.
 */
class PromoDrawerAdapter(
    private val items: List<DiscoverParcelable>,
    private val onHotspotClick: (Hotspot) -> Unit
) : RecyclerView.Adapter<PeldeToItemViewHolder>() {

    /**
     * The binding is inflated with attachToRoot false, because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeldeToItemViewHolder =
        PeldeToItemViewHolder(
            ItemPeldeToBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onHotspotClick
        )

    override fun onBindViewHolder(holder: PeldeToItemViewHolder, position: Int) {
        // Indexes the constructor list directly. The adapter never changes that list, so the
        // position always falls inside getItemCount.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
