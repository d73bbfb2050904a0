/*
 * The user types a keyword, and search() sends it together with the account id to
 * TransactionsViewModel. That view model's loading, transactions and errorEvents streams then
 * drive the loader, the shared TransactionsAdapter and the empty-state text. The companion builds
 * the use case through TransactionsListFragment's builder and this fragment's Retrofit.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvirex.bronga.R
import com.valvirex.wallet.barclays.databinding.FragmentSearchTransactionsBinding
import retrofit2.Retrofit
import transactions.ui.TransactionsViewModel
import usecase.TransactionsUseCase

/** Searches the card's transactions of the last 24 months by merchant. */
class SearchTransactionsFragment(
    private val retrofit: Retrofit? = null,
) : Fragment() {

    private var binding: FragmentSearchTransactionsBinding? = null
    private val viewModel: TransactionsViewModel by viewModels { SearchViewModelFactory(this) }
    private val adapter = TransactionsAdapter()
    /**
     * Read from SearchArgumentsProvider on every access, and empty when the argument is missing.
     */
    private val accountId: String get() = SearchArgumentsProvider(this).invoke().getString("accountId").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSearchTransactionsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.transactionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.transactionsList.adapter = adapter
        binding.searchInput.setHint(R.string.card_transactions_search_hint)
        binding.searchButton.setText(R.string.card_transactions_search)
        binding.searchButton.setOnClickListener { search() }
        // Returns true, consuming the action, only for the keyboard's search action. Other editor
        // actions fall back to default handling.
        binding.searchInput.setOnEditorActionListener { _, action, _ ->
            (action == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        viewModel.transactions.observe(viewLifecycleOwner) { list ->
            binding.loader.isVisible = false
            adapter.submit(list)
            // When results arrive, any earlier "no match" or failure text is cleared.
            binding.emptyText.text = if (list.isEmpty()) getString(R.string.card_transactions_no_match) else ""
        }
        // A failure replaces the message but leaves the last results in the list.
        viewModel.errorEvents.observe(viewLifecycleOwner) { binding.emptyText.setText(R.string.card_transactions_failed) }
    }

    private fun search() {
        val keyword = binding?.searchInput?.text?.toString().orEmpty()
        // Empty or whitespace-only input, such as "   ", sends no request.
        if (keyword.isBlank()) return
        viewModel.searchTransactions(accountId, keyword)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Uses this fragment's Retrofit if one was given, otherwise the app's.
         */
        fun searchDependencies(fragment: SearchTransactionsFragment): TransactionsUseCase =
            TransactionsListFragment.useCase(fragment, fragment.retrofit)
    }
}
