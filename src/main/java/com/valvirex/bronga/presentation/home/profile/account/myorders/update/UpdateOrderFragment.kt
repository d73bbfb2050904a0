/*
 * Shows an order's lines in a list and lets the customer confirm or cancel the update. The view
 * model loads the lines and exposes them along with a loading flag and navigation events. The
 * adapter reports each change in a line, and the fragment then works out again whether confirm is
 * enabled. Both confirm and cancel end by popping the back stack.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.order.update.UpdateOrderAdapter
import com.valvirex.bronga.databinding.FragmentUpdateOrderBinding

/**
 * Updating an order whose lines are partly backordered (opened from the order's details): each line ships now or
 * stays backordered; confirming is possible once every line has a choice.
 */
class UpdateOrderFragment : Fragment() {

    private val viewModel: UpdateOrderViewModel by viewModels()
    private var binding: FragmentUpdateOrderBinding? = null
    /**
     * The callback runs on each change in the adapter. binding is null once the view is gone, so
     * the safe calls make the callback do nothing then.
     */
    private val adapter: UpdateOrderAdapter = UpdateOrderAdapter { binding?.buttonConfirm?.isEnabled = readyToConfirm() }

    /**
     * The isNotEmpty check keeps confirm disabled while no lines are loaded.
     */
    private fun readyToConfirm(): Boolean = adapter.items.isNotEmpty() && adapter.allItemsReady()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUpdateOrderBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.buttonConfirm.setOnClickListener { viewModel.onConfirm() }
        binding.buttonCancel.setOnClickListener { viewModel.onBackPressed() }
        viewModel.orders.observe(viewLifecycleOwner) {
            adapter.items = it
            binding.buttonConfirm.isEnabled = readyToConfirm()
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.progressUpdateOrder.isVisible = it }
        NavigationFunctionRef(this).let { ref -> viewModel.navigation.observe(viewLifecycleOwner) { ref.invoke(it) } }
        // Lines load only on a fresh start with none held yet. After a rotation, the saved state
        // skips the load, and the observer above refills the adapter from the lines the view model
        // still holds.
        if (savedInstanceState == null && viewModel.orders.value == null) viewModel.loadOrders()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun handleNavigation(navigation: UpdateOrderViewModel.Navigation) {
        when (navigation) {
            UpdateOrderViewModel.Navigation.CancelNavigation, UpdateOrderViewModel.Navigation.ConfirmNavigation -> findNavController().popBackStack()
        }
    }
}
