/*
 * Shows a wallet state row with a title, an optional subtitle and an icon. A click reports the
 * row's action code with no item.
 */
package app.wallet2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.ItemWalletBarclaysCardStateBinding
import com.valvirex.bronga.presentation.home.shared.WalletItem

class BarclaysStateViewHolder(
    private val binding: ItemWalletBarclaysCardStateBinding,
    private val onActionCodeClick: (Int, WalletItem?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until bind, so clicks before then are ignored.
     */
    private var actionCode: Int? = null

    init {
        // The second argument is always null, because this row carries no item to pass back.
        binding.root.onDebouncedClick { actionCode?.let { onActionCodeClick(it, null) } }
    }

    fun bind(stateOption: WalletItem.BarclaysStateOption) {
        actionCode = stateOption.actionCode
        binding.titleText.text = stateOption.title
        val subtitleText = binding.subtitleText
        // A null or blank subtitle hides the view entirely instead of leaving an empty line.
        if (stateOption.subtitle.isNullOrBlank()) {
            subtitleText.visibility = View.GONE
        } else {
            subtitleText.visibility = View.VISIBLE
            subtitleText.text = stateOption.subtitle
        }
        binding.icon.setImageResource(stateOption.iconId)
    }
}
