/*
 * Shows the potential points copy for the bag and sends sign-in button clicks to the callback
 * given at construction.
 */
package mybag.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import app.ui.setMarginsDp
import com.valvirex.bronga.databinding.ItemMyBagPotentialRewardsBinding
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * View holder for the potential rewards copy with a sign-in button.
 */
class PotentialRewardsViewHolder(
    private val binding: ItemMyBagPotentialRewardsBinding,
    onSignInClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once in init, so the click handler stays fixed for the holder's life while bind only
        // swaps the text.
        binding.btnSignIn.onDebouncedClick { invokeSignIn(onSignInClicked) }
        // Clears all four margins of the root view to zero.
        binding.root.setMarginsDp(start = 0, top = 0, end = 0, bottom = 0)
    }

    private fun invokeSignIn(onSignInClicked: () -> Unit) {
        onSignInClicked()
    }

    fun bind(item: MyBagUIModel.MyBagPotentialRewardsItem) {
        binding.tvPotentialPoints.text = item.potentialPointsCopy
    }
}
