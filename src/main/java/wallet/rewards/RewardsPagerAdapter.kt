/*
 * Shows one pager page per reward option. Each page inflates a widget, fills it with the option's
 * amount, subtitle, title and bar colour, and passes debounced taps to an optional callback. Pages
 * are added to the container when created and removed when destroyed. The page's root view also
 * serves as the key object the pager compares.
 */
package wallet.rewards

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ui.onDebouncedClick
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemWalletRewardsWidgetBinding
import com.valvirex.bronga.presentation.home.shared.WalletItem

class RewardsPagerAdapter(
    private val items: List<WalletItem.RewardOption>,
    private val onItemClick: ((WalletItem.RewardOption) -> Unit)?
) : PagerAdapter() {
    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the page's own root view as its key, so a view matches its key only
     * when the two are the same object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemWalletRewardsWidgetBinding.inflate(container.layoutInflaterOf())

        val item = items[position]
        binding.tvPrice.text = item.amount
        binding.tvPriceDescription.text = item.subtitle
        binding.tvPromotionDescription.text = item.title
        binding.defaultBackground.background = ColorDrawable(item.barColor)

        binding.root.onDebouncedClick {
            dispatchItemClick(position)
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * The position was captured when the page was built and indexes items at tap time. A null
     * onItemClick turns taps into no-ops.
     */
    private fun dispatchItemClick(position: Int) {
        onItemClick?.invoke(items[position])
    }

}
