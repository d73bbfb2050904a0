package app.home.viewholders

import android.view.ViewTreeObserver
import com.valvirex.bronga.databinding.ItemBonusCashShimmerBinding

/*
* Calculate the height required for the text of the largest card
* in the Bonus Cash carousel for all cards in the carousel*/
class BonusCashLayoutListener(
    private val binding: ItemBonusCashShimmerBinding,
    private val holder: MyBagPromosViewHolder,
    private val onHeightReady: () -> Unit)
    : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

        // Removed first so the measurement and callback happen on one layout pass only.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

        holder.bonusCashNameHeight =
            binding.bonusCashName.height

        onHeightReady()

        // The placeholder is dropped only after the carousel has been set up with the measured
        // height.
        holder.binding.root.removeView(holder.binding.bonusCashPlaceholder)
    }
}
