/*
 * Binds the wallet rewards widget: it gives the pager an adapter over the reward options and click
 * callback, then sets up a page indicator sized to the number of rewards, starting on the first
 * page. With exactly one reward, the linear scroll indicator is shown.
 */
package app.home.featured

import androidx.recyclerview.widget.RecyclerView
import app.ui.show
import app.ui.widget.ViewPagerIndicator
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.LayoutWalletRewardsWidgetBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.bronga.presentation.home.shared.WalletItem
import wallet.rewards.RewardsPagerAdapter

/**
 * ViewHolder for the wallet rewards carousel inside the featured list.
 */
class WalletRewardsViewHolder(
    private val binding: LayoutWalletRewardsWidgetBinding,
    private val onCashRewardsClicked: (walletItem: WalletItem.RewardOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private var walletAdapter: RewardsPagerAdapter? = null

    fun bind(cashWidgetItem: FeaturedItem.CashWidgetItem) {
        // Setup runs only while walletAdapter is null.
        if (walletAdapter == null) {
            val rewardsList = cashWidgetItem.rewardsList
            binding.viewPagerRewardsWidget.adapter = RewardsPagerAdapter(
                rewardsList,
                onCashRewardsClicked
            )

            ViewPagerIndicator(
                context = binding.root.context,
                indicatorIconsLinearLayout = binding.scrollImagesIndicator,
                viewPager = binding.viewPagerRewardsWidget,
                linearScrollIndicator = binding.linearScrollIndicator,
                slideCount = rewardsList.size
            ).apply {
                // Passes the selected, unselected and border drawables in that order, then moves
                // the indicator to page 0.
                setIcons(
                    R.drawable.rewards_scroller_selected,
                    R.drawable.rewards_scroller_unselected,
                    R.drawable.rewards_scroller_border
                )
                setPosition(0)
            }

            // With a single reward, linearScrollIndicator is made visible through show().
            if (rewardsList.size == 1) {
                binding.linearScrollIndicator.show()
            }
        }
    }
}
