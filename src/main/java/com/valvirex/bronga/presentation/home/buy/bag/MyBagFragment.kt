package com.valvirex.bronga.presentation.home.buy.bag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppLocator
import app.ui.formatPrice
import app.core.AppDependencies
import cartapi.AddToCartApi
import cartapi.AddToCartDataSourceImpl
import cartapi.GetCartDataSourceImpl
import cartapi.UpdateCartItemDataSourceImpl
import cartusecase.SessionHeaders
import cartapi.CartRepositoryImpl
import cartapi.GetCartApi
import cartapi.UpdateCartItemApi
import checkout.placeorder.CheckoutPlaceOrderRepository
import checkout.placeorder.CheckoutPlaceOrderService
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentMyBagNorthStarBinding
import com.valvirex.bronga.framework.home.buy.payment.CheckoutPromoCodesDataSourceImpl
import com.valvirex.bronga.framework.home.buy.payment.CheckoutPromoCodesService
import retrofit2.Retrofit

/**
 * The bag: its lines with quantity and remove controls, the totals, and the checkout button, which
 * opens the checkout review ([openCheckout]) where the order is placed. [retrofit] gives the app's
 * API client (the app container's by default); [orderDeviceId] names the device on orders.
 */
class MyBagFragment(
    private val retrofit: () -> Retrofit = { AppLocator.accessor.getAppContainer2().retrofit() },
    private val orderDeviceId: () -> String = { AppLocator.accessor.lazyUuidProvider.getUniqueIdentifier() },
    private val openCheckout: (Fragment) -> Unit = { it.findNavController().navigate(R.id.action_myBagFragment_to_checkoutReviewFragment) },
    private val sessionHeaders: () -> Map<String, String> = { SessionHeaders.from(AppDependencies.provideSessionServiceManager())() },
) : Fragment() {

    private var _binding: FragmentMyBagNorthStarBinding? = null
    private val binding get() = _binding!!

    private val emptyText by lazy { TextView(requireContext()).apply { text = "Your bag is empty" } }

    private val viewModel: MyBagViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val api = retrofit()
                return MyBagViewModel(
                    CartRepositoryImpl(
                        GetCartDataSourceImpl(api.create(GetCartApi::class.java)),
                        AddToCartDataSourceImpl(api.create(AddToCartApi::class.java)),
                        UpdateCartItemDataSourceImpl(api.create(UpdateCartItemApi::class.java)),
                        sessionHeaders,
                    ),
                    CheckoutPromoCodesDataSourceImpl(api.create(CheckoutPromoCodesService::class.java)),
                    CheckoutPlaceOrderRepository(api.create(CheckoutPlaceOrderService::class.java)),
                    orderDeviceId(),
                    sessionHeaders = sessionHeaders,
                ) as T
            }
        }
    }

    private val adapter = MyBagLinesAdapter(
        onDecrease = { viewModel.decrease(it) },
        onIncrease = { viewModel.increase(it) },
        onRemove = { viewModel.remove(it) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyBagNorthStarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.emptyBag.root.addView(emptyText)
        binding.checkoutButton.text = "Checkout"
        binding.checkoutButton.setOnClickListener { openCheckout(this) }
        viewModel.state.observe(viewLifecycleOwner) { render(it) }
        if (savedInstanceState == null || viewModel.state.value?.cart == null) viewModel.load()
    }

    private fun render(state: MyBagViewModel.BagState) {
        val cart = state.cart
        binding.loader.root.visibility = if (state.loading) View.VISIBLE else View.GONE
        adapter.submitList(cart?.items.orEmpty())
        binding.emptyBag.root.visibility = if (cart != null && cart.isEmpty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (cart?.isEmpty == false) View.VISIBLE else View.GONE
        binding.titleText.text = if (cart == null) "Bag" else "Bag (${cart.itemCount})"
        binding.priceText.text = cart?.let { "Subtotal ${it.subtotal.formatPrice()}" }.orEmpty()
        binding.noteText.text = cart?.takeIf { it.discount > 0 || it.promoCodes.isNotEmpty() }
            ?.let { "Promo ${it.promoCodes.joinToString()}: -${it.discount.formatPrice()}" }.orEmpty()
        binding.totalText.text = cart?.let { "Total ${it.total.formatPrice()}" }.orEmpty()
        binding.checkoutButton.isEnabled = state.canCheckout
        binding.subtitleText.text = state.orderNumber?.let { "Order $it placed" } ?: state.error.orEmpty()
        state.error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
