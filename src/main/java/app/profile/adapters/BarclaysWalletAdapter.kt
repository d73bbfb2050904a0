/*
 * Shows a list of AccountWalletUiModel items as either a Barclays sign-in tile or a Barclays card
 * tile, with ListAdapter diffing each submitted list through WalletItemDiffCallback.
 * getItemViewType maps each model subtype to 1 or 2. onCreateViewHolder turns that number into the
 * matching binding and view holder, handing over the constructor callbacks. onBindViewHolder casts
 * the item back to its subtype. The numbers 1 and 2 must agree across all three methods.
 */
package app.profile.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.profile.account.BarclaysSignInViewHolder
import app.view.util.layoutInflater
import app.wallet2.BarclaysCardViewHolder
import com.valvirex.bronga.databinding.AccountBarclaysTileLayoutBinding
import com.valvirex.bronga.databinding.AccountCardComponentBinding
import com.valvirex.bronga.presentation.home.profile.account.model.AccountWalletUiModel
import com.valvirex.bronga.presentation.home.profile.wallet.barclays.OnBarclaysDeepLinkNavStatus
import com.valvirex.bronga.presentation.home.shared.WalletItem

class BarclaysWalletAdapter(
    private val onItemClick: (position: Int, WalletItem.BarclaysCardItem) -> Unit,
    private val onSignInClick: (OnBarclaysDeepLinkNavStatus) -> Unit
) : ListAdapter<AccountWalletUiModel, RecyclerView.ViewHolder>(WalletItemDiffCallback()) {

    override fun getItemCount(): Int {
        return currentList.size
    }

    // View types: 1 = Barclays sign-in tile, 2 = Barclays card tile
    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it must cover every subtype. A new AccountWalletUiModel subtype
        // will not compile until it is mapped here, and it then also needs a branch in
        // onCreateViewHolder.
        return when (currentList[position]) {
            is AccountWalletUiModel.BarclaysSignIn -> 1
            is AccountWalletUiModel.BarclaysCardUiModel -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = currentList[position]
        // The casts rely on getItemViewType: a holder built for type 1 is only bound at positions
        // holding BarclaysSignIn, and a mismatch would throw ClassCastException.
        if (holder is BarclaysSignInViewHolder) {
            holder.bind(currentItem as AccountWalletUiModel.BarclaysSignIn)
        } else if (holder is BarclaysCardViewHolder) {
            // The card holder receives only the wrapped card, not the whole UI model.
            holder.bind((currentItem as AccountWalletUiModel.BarclaysCardUiModel).card)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.layoutInflater
        // Any view type other than 1 or 2 throws, naming this adapter class and the bad type.
        val viewHolder = when (viewType) {
            1 -> {
                val binding = AccountCardComponentBinding.inflate(inflater, parent, false)
                BarclaysSignInViewHolder(
                    binding,
                    onSignInClick
                )
            }
            2 -> {
                val binding =
                    AccountBarclaysTileLayoutBinding.inflate(parent.layoutInflater, parent, false)
                BarclaysCardViewHolder(
                    binding,
                    onItemClick
                )
            }
            else -> throw IllegalArgumentException(BarclaysWalletAdapter::class.java.name + " view type: $viewType not supported")
        }
        return viewHolder
    }

    class WalletItemDiffCallback : DiffUtil.ItemCallback<AccountWalletUiModel>() {

        override fun areItemsTheSame(
            oldItem: AccountWalletUiModel,
            newItem: AccountWalletUiModel
        ): Boolean {
            // Identity is only the runtime class. Take [SignIn, Card(a)] replaced by [SignIn,
            // Card(b)]: both pairs match as the same items, and only the contents check tells them
            // apart, so the card row is rebound rather than removed and reinserted.
            return oldItem::class.java == newItem::class.java
        }

        override fun areContentsTheSame(
            oldItem: AccountWalletUiModel,
            newItem: AccountWalletUiModel
        ): Boolean {
            // Uses the models' equals, so a change rebinds the row only when equals reports a
            // difference.
            return oldItem == newItem
        }
    }
}
