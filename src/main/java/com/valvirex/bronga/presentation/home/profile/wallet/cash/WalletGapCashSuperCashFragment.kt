/*
 * Shows one brand's bonus cash as a list. The view model loads rows for the "action" argument and
 * publishes them, and each change replaces the whole list of a two-type adapter, with the empty
 * label following the list's size. Two handlers built over this fragment connect the rows back to
 * it. PromoCodeTapHandler goes to the view model together with the action. ShowCodeActionHandler
 * becomes the adapter's show-code callback. The fragment's own methods then copy a code or show it
 * in a dialog.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.cash

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDependencies
import app.ui.formatPrice
import app.ui.text.copyCodeAndToast
import app.wallet.OffersWalletItemMapper
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.profile.wallet.cash.model.WalletBonusCashItem
import domain.wallet.bonuscash.BonusCashHelper
import domain.wallet.bonuscash.WalletBonusCashMapper
import wallet.WalletUseCase
import walletcash.WalletCashViewModel

/**
 * One brand's bonus cash, opened from the wallet's cash rows (argument "action": 5 first brand,
 * 6 third brand): the brand's total, then each offer with its dates and code. Tapping a code copies
 * it; "Show code" shows it with its text.
 */
class WalletGapCashSuperCashFragment(
    private val factory: ViewModelProvider.Factory? = null,
) : Fragment(R.layout.fragment_wallet_gap_cash) {

    /**
     * A factory passed to the constructor takes precedence; without one, a ViewModelFactory is
     * built over this fragment.
     */
    private val viewModel: WalletCashViewModel by viewModels { factory ?: ViewModelFactory(this) }

    fun walletService(): WalletUseCase = AppDependencies.provideWalletUseCase()

    /**
     * Builds a new mapper on every call from the current context, so it can only run while the
     * fragment is attached, since requireContext throws otherwise.
     */
    fun walletMapper(): WalletBonusCashMapper =
        WalletBonusCashMapper(OffersWalletItemMapper(requireContext()), BonusCashHelper(), requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The show-code callback is fixed once per view; every offer row calls it with its own
        // text and code.
        val adapter = BonusCashAdapter(ShowCodeActionHandler(this))
        view.findViewById<RecyclerView>(R.id.bonusCashList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        // The observer is bound to the view's lifecycle, so updates stop once the view is
        // destroyed and do not touch views that no longer exist.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.items = items
            // The empty label shows only when there are no rows at all; a list holding only the
            // summary row still counts as non-empty.
            view.findViewById<View>(R.id.bonusCashEmpty).isVisible = items.isEmpty()
        }
        // If there are no arguments, the action falls back to 0; getInt also returns 0 when the
        // key is missing.
        viewModel.loadBonusCash(arguments?.getInt("action") ?: 0, PromoCodeTapHandler(this))
    }

    /**
     * Hands the code to copyCodeAndToast with this fragment's context, so it needs the fragment to
     * be attached.
     */
    fun onPromoCodeTapped(promoCode: String) {
        copyCodeAndToast(requireContext(), promoCode)
    }

    /**
     * The dialog is titled with the code and shows the offer's styled text; its copy button goes
     * through the same path as a tap on the code, and Close has no listener, so it only dismisses.
     */
    fun showCodeAction(text: Spannable, code: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(code)
            .setMessage(text)
            .setPositiveButton(R.string.bonus_cash_copy_code) { _, _ -> onPromoCodeTapped(code) }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    private class BonusCashAdapter(
        private val showCode: (Spannable, String) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each assignment swaps the whole list and rebinds every row, because there is no diffing
         * here.
         */
        var items: List<WalletBonusCashItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        /**
         * Only summary rows get SUMMARY; every other kind of item is drawn as an offer.
         */
        override fun getItemViewType(position: Int) =
            if (items[position] is WalletBonusCashItem.BonusCashSummaryItem) SUMMARY else OFFER

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == SUMMARY) R.layout.item_wallet_bonus_cash_summary else R.layout.item_wallet_bonus_cash_offer
            // The holder keeps no view references, so every bind looks its views up again.
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            when (val item = items[position]) {
                is WalletBonusCashItem.BonusCashSummaryItem -> {
                    // The summary row's background takes the tagline colour, and the total text
                    // below takes the amount colour.
                    view.setBackgroundColor(item.taglineColor)
                    view.findViewById<TextView>(R.id.bonusCashHeader).text = item.bonusHeaderText
                    view.findViewById<TextView>(R.id.bonusCashUserName).text = item.userName
                    view.findViewById<TextView>(R.id.bonusCashTotal).apply {
                        // The special value is formatted by formatPrice and placed into the
                        // bonus_cash_total string.
                        text = context.getString(R.string.bonus_cash_total, item.specialValue.formatPrice())
                        setTextColor(item.amountColor)
                    }
                }
                is WalletBonusCashItem.BonusCashItem -> {
                    view.findViewById<TextView>(R.id.bonusCashAmount).text = item.amountText
                    view.findViewById<TextView>(R.id.bonusCashTitle).apply {
                        text = item.title
                        // An offer with an empty title hides that line instead of leaving a blank
                        // gap.
                        isVisible = item.title.isNotEmpty()
                    }
                    view.findViewById<TextView>(R.id.bonusCashDates).text = item.description
                    view.findViewById<TextView>(R.id.bonusCashCode).apply {
                        text = item.subtitle
                        // LinkMovementMethod makes the clickable spans inside the subtitle respond
                        // to taps.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                    // The listener is set again on every bind, so a recycled row always acts on
                    // the item it now shows.
                    view.findViewById<View>(R.id.bonusCashShowCode).setOnClickListener { showCode(item.subtitle, item.promoCode) }
                }
            }
        }

        companion object {
            /**
             * These view-type numbers are also what chooses the layout in onCreateViewHolder.
             */
            const val SUMMARY = 0
            const val OFFER = 1
        }
    }
}
