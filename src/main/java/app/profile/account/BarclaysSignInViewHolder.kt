/*
 * Holds one store-card sign-in tile in the account list. The click handlers are set once in init
 * and read whichever item was bound last, so a recycled holder reports the new item's destination.
 */
package app.profile.account

import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.AccountCardComponentBinding
import com.valvirex.bronga.presentation.home.profile.account.model.AccountWalletUiModel
import com.valvirex.bronga.presentation.home.profile.wallet.barclays.OnBarclaysDeepLinkNavStatus

/** The store-card sign-in tile; a tap on the tile or its link reports the bound item's destination. */
class BarclaysSignInViewHolder(
    private val binding: AccountCardComponentBinding,
    private val onSignInClick: (OnBarclaysDeepLinkNavStatus) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This stays null until the first bind, and taps before then do nothing.
     */
    private var item: AccountWalletUiModel.BarclaysSignIn? = null

    init {
        binding.root.onDebouncedClick { item?.let { onSignInClick(it.navStatus) } }
        // The call-to-action sends the same navStatus as the whole card, so either tap leads to
        // the same place.
        binding.cardCallToAction.onDebouncedClick { item?.let { onSignInClick(it.navStatus) } }
    }

    fun bind(signIn: AccountWalletUiModel.BarclaysSignIn) {
        item = signIn
        binding.titleText.text = signIn.title
        binding.cardCallToAction.text = signIn.callToAction
    }
}
