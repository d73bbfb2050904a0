/*
 * Shows a list of WalletItem entries in a RecyclerView, with one row layout per item subtype.
 * getItemViewType maps each subtype to an integer from 1 to 8, and onCreateViewHolder inflates the
 * binding that matches that integer. onBindViewHolder then branches on the holder's class and
 * casts the item at the same position back to its subtype. These three tables must stay in step: a
 * new subtype needs a type number, a creation branch and a bind branch. The click callback is
 * passed unchanged into every holder except the separator and the header.
 */
package app.wallet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.list.GeneralHeaderViewHolder
import app.common.list.SeparatorViewHolder
import app.view.util.layoutInflaterOf
import app.wallet2.BarclaysCardViewHolder
import app.wallet2.BarclaysStateViewHolder
import app.wallet2.ManageCardViewHolder
import app.wallet2.RewardsBonusViewHolder
import app.wallet2.ShopAndEarnViewHolder
import app.wallet2.SimpleOptionViewHolder
import com.valvirex.bronga.databinding.AccountBarclaysTileLayoutBinding
import com.valvirex.bronga.databinding.AccountCardComponentBinding
import com.valvirex.bronga.databinding.ItemWalletBarclaysCardStateBinding
import com.valvirex.bronga.databinding.ItemWalletRewardsBonusBinding
import com.valvirex.bronga.databinding.ItemWalletShopAndEarnBinding
import com.valvirex.bronga.databinding.ItemWalletSimpleOptionBinding
import com.valvirex.bronga.presentation.home.shared.WalletItem
import com.valvirex.common.ui.databinding.ItemGeneralListHeaderBinding
import com.valvirex.common.ui.databinding.ItemGeneralListSeparatorBinding

/**
 * onItemClick goes to the six option holders; those holders decide what the Int and the WalletItem
 * carry.
 */
class WalletItemAdapter(private val onItemClick: (item: Int, walletItem: WalletItem?) -> Unit) :
    ListAdapter<WalletItem, RecyclerView.ViewHolder>(WalletItemDiffCallback()) {
    companion object AdapterFactory

    /**
     * Reports the size of the list last applied through submitList, so every position handed to
     * the other methods indexes currentList.
     */
    override fun getItemCount(): Int {
        return this.currentList.size
    }

    /**
     * Any subtype not listed falls to 1, the separator row. For example, a GeneralHeader returns
     * 2, which onCreateViewHolder turns into a GeneralHeaderViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when {
            item is WalletItem.GeneralHeader -> 2
            item is WalletItem.SimpleOption -> 3
            item is WalletItem.RewardOption -> 4
            item is WalletItem.ShopAndEarnOption -> 5
            item is WalletItem.ManageGapIncCardsOption -> 6
            item is WalletItem.BarclaysCardItem -> 7
            item is WalletItem.BarclaysStateOption -> 8
            else -> 1
        }
    }

    /**
     * Each cast relies on the holder having been created from this position's view type. If a
     * holder and an item were paired from mismatched tables, the cast would throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is SeparatorViewHolder -> {
                // Separator rows read nothing from the item and are drawn with both side margins
                // removed.
                holder.bind(disableMarginStart = true, disableMarginEnd = true)
            }
            holder is GeneralHeaderViewHolder -> {
                val item = currentList[position] as WalletItem.GeneralHeader
                // Only the header text comes from the item; the aspect ratio is the fixed 0.01f
                // for every header.
                holder.bind(header = item.text, visualAspectRatio = 0.01f)
            }
            holder is SimpleOptionViewHolder -> {
                val item = currentList[position] as WalletItem.SimpleOption
                holder.bind(item)
            }
            holder is RewardsBonusViewHolder -> {
                val item = currentList[position] as WalletItem.RewardOption
                holder.bind(item)
            }
            holder is ShopAndEarnViewHolder -> {
                val item = currentList[position] as WalletItem.ShopAndEarnOption
                holder.bind(item)
            }
            holder is ManageCardViewHolder -> {
                val item = currentList[position] as WalletItem.ManageGapIncCardsOption
                holder.bind(item)
            }
            holder is BarclaysCardViewHolder -> {
                val item = currentList[position] as WalletItem.BarclaysCardItem
                holder.bind(item)
            }
            holder is BarclaysStateViewHolder -> {
                val item = currentList[position] as WalletItem.BarclaysStateOption
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These numbers must equal those returned by getItemViewType. Any other number throws
        // IllegalArgumentException naming the adapter class and the type.
        return when (viewType) {
            1 ->
                SeparatorViewHolder(
                    ItemGeneralListSeparatorBinding.inflate(parent.layoutInflaterOf(), parent, false)
                )
            2 -> GeneralHeaderViewHolder(
                ItemGeneralListHeaderBinding.inflate(parent.layoutInflaterOf(), parent, false),
                true
            )
            3 ->
                SimpleOptionViewHolder(
                    ItemWalletSimpleOptionBinding.inflate(parent.layoutInflaterOf(), parent, false),
                    onItemClick
                )
            4 ->
                RewardsBonusViewHolder(
                    ItemWalletRewardsBonusBinding.inflate(parent.layoutInflaterOf(), parent, false),
                    onItemClick
                )
            5 ->
                ShopAndEarnViewHolder(
                    ItemWalletShopAndEarnBinding.inflate(parent.layoutInflaterOf(), parent, false),
                    onItemClick
                )
            6 ->
                ManageCardViewHolder(
                    AccountCardComponentBinding.inflate(parent.layoutInflaterOf(), parent, false),
                    onItemClick
                )
            7 ->
                BarclaysCardViewHolder(
                    AccountBarclaysTileLayoutBinding.inflate(parent.layoutInflaterOf(), parent, false),
                    onItemClick
                )
            8 ->
                BarclaysStateViewHolder(
                    ItemWalletBarclaysCardStateBinding.inflate(parent.layoutInflaterOf(), parent, false),
                    onItemClick
                )
            else -> throw IllegalArgumentException(this::class.java.name + " view type #$viewType not supported")
        }
    }

    /**
     * ListAdapter uses these rules to diff the old list against each newly submitted one.
     */
    class WalletItemDiffCallback : DiffUtil.ItemCallback<WalletItem>() {
        override fun areContentsTheSame(oldItem: WalletItem, newItem: WalletItem): Boolean {
            // ShopAndEarnOption compares description as text through toString, so two distinct
            // objects with the same characters count as equal. Changes to fields other than
            // description and joinActionCode do not trigger a rebind.
            return if (oldItem is WalletItem.ShopAndEarnOption && newItem is WalletItem.ShopAndEarnOption) {
                oldItem.description.toString() == newItem.description.toString() &&
                    oldItem.joinActionCode == newItem.joinActionCode
            } else {
                // Every other subtype relies on its own equals.
                oldItem == newItem
            }
        }

        /**
         * Identity is the subtype class alone, so two SimpleOption rows count as the same item. A
         * reorder among rows of one subtype is therefore diffed as content changes in place rather
         * than as moves.
         */
        override fun areItemsTheSame(oldItem: WalletItem, newItem: WalletItem): Boolean {
            return oldItem::class.java == newItem::class.java
        }
    }
}
