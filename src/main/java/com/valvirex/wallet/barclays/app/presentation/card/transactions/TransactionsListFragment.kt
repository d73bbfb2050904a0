/*
 * Shows one month of transactions at a time. On first creation the view model loads the default
 * view, and picking a spinner entry stores the position. Position 0 then reloads that default
 * view, and any other position loads by month name. Results, loading and errors feed the shared
 * TransactionsAdapter, the loader and the empty text, and the search button navigates with the
 * account id. The companion builds the TransactionsUseCase chain that the summary and search
 * screens also use.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import card.transactions.mapping.TransactionUiMapper
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.wallet.barclays.databinding.FragmentTransactionsByMonthBinding
import retrofit2.Retrofit
import transactions.data.CardTransactionsApi
import transactions.data.RemoteTransactionDataSource
import transactions.data.TransactionRepository
import transactions.ui.TransactionsViewModel
import usecase.TransactionsUseCase

/**
 * The card's transactions month by month: pending ones and this month's first, then any of the
 * last 24 months picked from the list; the search opens from here.
 */
class TransactionsListFragment(
    private val retrofit: Retrofit? = null,
) : Fragment() {

    private var binding: FragmentTransactionsByMonthBinding? = null
    private val viewModel: TransactionsViewModel by viewModels { TransactionsListViewModelFactory(this) }
    private val adapter = TransactionsAdapter()
    /**
     * Read from TransactionsListArgumentsProvider on every access, and empty when the argument is
     * missing.
     */
    private val accountId: String get() = TransactionsListArgumentsProvider(this).invoke().getString("accountId").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTransactionsByMonthBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.transactionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.transactionsList.adapter = adapter
        binding.searchButton.setText(R.string.card_transactions_search)
        binding.searchButton.setOnClickListener { openSearch() }
        // Spinner entries come from the view model's month names, and entry 0 is the default view
        // loaded by loadTransactionsFor.
        binding.monthSpinner.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, viewModel.monthNames)
        // Restores the position the view model kept, without animation, before the listener is
        // attached, so after recreation the spinner shows the last chosen month.
        binding.monthSpinner.setSelection(viewModel.selectedMonth, false)
        binding.monthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner also reports its current selection when it is laid out. A position
                // equal to the stored one is skipped, so that report and re-picking the same month
                // start no load.
                if (position == viewModel.selectedMonth) return
                // The position is stored before the load is asked for, so the guard above and the
                // restore on recreation both see the new month.
                viewModel.setSelectedMonth(position)
                // For example, picking entry 0 calls loadTransactionsFor(accountId), while entry 3
                // calls loadTransactions with the name stored for entry 3.
                if (position == 0) viewModel.loadTransactionsFor(accountId)
                else viewModel.loadTransactions(accountId, viewModel.selectedMonthName)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        viewModel.transactions.observe(viewLifecycleOwner) { list ->
            binding.loader.isVisible = false
            adapter.submit(list)
            binding.emptyText.text = if (list.isEmpty()) getString(R.string.card_transactions_empty) else ""
        }
        viewModel.errorEvents.observe(viewLifecycleOwner) { binding.emptyText.setText(R.string.card_transactions_failed) }
        // Loads only on first creation. After recreation the view model is kept, and LiveData
        // redelivers its last list to the new observer.
        if (savedInstanceState == null) viewModel.loadTransactionsFor(accountId)
    }

    private fun openSearch() {
        // Without a NavController the search button does nothing.
        val controller = runCatching { findNavController() }.getOrNull() ?: return
        controller.navigate(R.id.search_transactions_fragment, bundleOf("accountId" to accountId))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The transactions use case over the card API of [fragment]'s Retrofit (the app's, unless one was given). */
        fun listDependencies(fragment: TransactionsListFragment): TransactionsUseCase =
            useCase(fragment, fragment.retrofit)

        /**
         * Builds a fresh chain on each call: API, remote data source, repository, then use case.
         * The mapper gets the application context, not the fragment's. requireContext throws
         * unless the fragment is attached.
         */
        internal fun useCase(fragment: Fragment, retrofit: Retrofit?): TransactionsUseCase {
            val client = retrofit ?: AppContainer.getInstance(fragment.requireContext()).retrofit()
            return TransactionsUseCase(
                TransactionRepository(
                    RemoteTransactionDataSource(
                        client.create(CardTransactionsApi::class.java),
                        TransactionUiMapper(fragment.requireContext().applicationContext),
                    )
                )
            )
        }
    }
}
