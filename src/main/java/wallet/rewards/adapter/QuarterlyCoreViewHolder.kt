/*
 * Binds the quarterly core card: it sets the duration title and picks the card's corner radius
 * from one of two dimension resources, depending on the configured brand.
 */
package wallet.rewards.adapter

import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.config.BrandConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWalletQuarterlyCoreBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

internal class QuarterlyCoreViewHolder(
    private val binding: ItemWalletQuarterlyCoreBinding
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(item: MyRewardsEarnAndRedeemItem.QuarterlyCoreItem) {
        binding.textDurationTitle.text = item.durationTitle
        binding.cardQuarterlyCore.apply {
            // The radius is read from resources on every bind, and only one brand gets the
            // walletV3CoreCardRadius dimension.
            radius =
                if (BrandConfig.getInstance().brand == Brand.OldNavy) {
                    resources.getDimension(R.dimen.walletV3CoreCardRadius)
                } else {
                    resources.getDimension(R.dimen.walletCardRadius)
                }
        }
    }
}
