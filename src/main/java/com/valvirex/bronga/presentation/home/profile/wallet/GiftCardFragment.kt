/*
 * Fills a fixed gift card menu. Each row gets its text and its click action through row. The
 * giving rows open the product list searched by a keyword. The information rows open a web view at
 * the environment's base URL plus a fixed help path, titled with the row's own text.
 */
package com.valvirex.bronga.presentation.home.profile.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valvirex.bronga.R
import com.valvirex.bronga.config.WebViewLauncher
import com.valvirex.bronga.databinding.FragmentGiftCardsInfoBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import environment.EnvironmentManager

/**
 * The gift cards page (app link "giftcards"), on the first commit's FragmentGiftCardsInfoBinding: two
 * rows to give a gift card (both lead to the gift cards among the products) and three information rows
 * (balance, questions, terms), each a help page of the site.
 */
class GiftCardFragment : Fragment() {

    private var binding: FragmentGiftCardsInfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentGiftCardsInfoBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.toolbar.title = getString(R.string.gift_cards_title)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        row(binding.giveGiftCardOne.root, R.string.gift_cards_send_egift) { showGiftCards() }
        row(binding.giveGiftCardTwo.root, R.string.gift_cards_buy) { showGiftCards() }
        row(binding.infoButtonOne.root, R.string.gift_cards_balance) { openHelp(BALANCE_PATH, R.string.gift_cards_balance) }
        row(binding.infoButtonTwo.root, R.string.gift_cards_questions) { openHelp(QUESTIONS_PATH, R.string.gift_cards_questions) }
        row(binding.infoButtonThree.root, R.string.gift_cards_terms) { openHelp(TERMS_PATH, R.string.gift_cards_terms) }
    }

    /**
     * Each row layout must contain a TextView with the id giftCardRowText. Without it,
     * findViewById returns null and setText fails.
     */
    private fun row(root: View, text: Int, onClick: () -> Unit) {
        root.findViewById<TextView>(R.id.giftCardRowText).setText(text)
        root.setOnClickListener { onClick() }
    }

    private fun showGiftCards() {
        // Both giving rows reach the same product list, passing the keyword under
        // ProductListFragment.ARG_KEYWORD.
        findNavController().navigate(R.id.product_list_dest, bundleOf(ProductListFragment.ARG_KEYWORD to GIFT_CARD_KEYWORD))
    }

    private fun openHelp(path: String, title: Int) {
        val context = requireContext()
        // The path has no leading slash and is appended as it is, so the address comes out right
        // only when baseUrl ends in a slash.
        WebViewLauncher(context).openWebView(EnvironmentManager(context).baseUrl() + path, getString(title))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * These paths are relative to the environment's base URL.
     */
    private companion object {
        const val GIFT_CARD_KEYWORD = "gift card"
        const val BALANCE_PATH = "help/gift-card-balance"
        const val QUESTIONS_PATH = "help/gift-card-questions"
        const val TERMS_PATH = "help/gift-card-terms"
    }
}
