/*
 * Sets up a fixed card with no bound data. All of its work happens in init: it adds the click
 * listener, applies text styles to five text views and sets the store image through FS.
 */
package app.home.featured

import androidx.recyclerview.widget.RecyclerView
import com.fullstory.FS
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemFeaturedUnavailableStoreAtBinding

class FeaturedUnavailableStoreAtViewHolder(
    binding: ItemFeaturedUnavailableStoreAtBinding,
    private val onFindStoreClicked: (storeId: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // No store is bound to this card, so the callback always gets 0 as the store id.
        binding.findStoreCard.setOnClickListener { onFindStoreClicked.invoke(0) }
        binding.titleText.setTextAppearance(R.style.Gtm_Title_Body)
        FS.Resources_setImageResource(binding.storeImage, R.drawable.img_store_unavailable)
        binding.headerText.setTextAppearance(R.style.Gtm_Text_Body)
        binding.addressText.setTextAppearance(R.style.Gtm_Text_Body)
        binding.hoursText.setTextAppearance(R.style.Gtm_Text_Body)
        binding.phoneText.setTextAppearance(R.style.Gtm_Text_Body)
    }
}
