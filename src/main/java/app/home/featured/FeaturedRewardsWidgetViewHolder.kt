/*
 * Binds a rewards widget row by passing the item's loyaltyCardInfo and the click callback from the
 * constructor to loyaltyCardView.bind; the holder keeps no state of its own.
 */
package app.home.featured

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemFeaturedRewardsWidgetBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

class FeaturedRewardsWidgetViewHolder(
    private val binding: ItemFeaturedRewardsWidgetBinding,
    private val onRewardsWidgetClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindRewardsWidget(rewardsWidgetItem: FeaturedItem.RewardsWidgetItem) {
        binding.loyaltyCardView.bind(
            loyaltyCardInfo = rewardsWidgetItem.loyaltyCardInfo,
            onRewardsWidgetClicked = onRewardsWidgetClicked
        )
    }
}
