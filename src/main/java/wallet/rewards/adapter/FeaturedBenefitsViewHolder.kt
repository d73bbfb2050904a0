/*
 * Binds the featured-benefits membership row. The title and learn-more label come from fixed
 * string resources, and the body formats the item's free-shipping threshold into a resource
 * string. The learn-more view calls the constructor's callback when clicked.
 */
package wallet.rewards.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemMembershipFeaturedBenefitsBinding
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model.MembershipItem

/** The tier's featured benefits; "learn more" opens the benefits page. */
class FeaturedBenefitsViewHolder(
    private val binding: ItemMembershipFeaturedBenefitsBinding,
    private val onLearnMoreCallback: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MembershipItem.FeaturedBenefitsItem) {
        val context = binding.root.context
        binding.featuredBenefitsTitle.text = context.getString(R.string.membership_featured_benefits_title)
        // The threshold is the format argument of membership_free_shipping and is the only item
        // field this row reads.
        binding.featuredBenefitsText.text = context.getString(R.string.membership_free_shipping, item.freeShippingThreshold)
        binding.learnMore.text = context.getString(R.string.membership_learn_more)
        // The listener is replaced on every bind, so a recycled holder keeps exactly one.
        binding.learnMore.setOnClickListener { onLearnMoreCallback() }
    }
}
