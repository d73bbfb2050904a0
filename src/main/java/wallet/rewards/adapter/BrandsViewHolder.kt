package wallet.rewards.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemMembershipBrandsBinding

/** The family of brands where the membership counts; shows no item data. */
class BrandsViewHolder(binding: ItemMembershipBrandsBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.brandsTitle.setText(R.string.membership_brands_title)
    }
}
