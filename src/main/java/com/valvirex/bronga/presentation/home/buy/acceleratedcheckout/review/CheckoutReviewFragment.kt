package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chooserlist.ChooserItemAdapter
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import app.core.AppLocator
import app.ui.formatPrice
import checkout.placeorder.CheckoutPlaceOrderRepository
import checkout.placeorder.CheckoutPlaceOrderService
import checkoutapi.CheckoutApi
import checkoutapi.CheckoutDataSourceImpl
import retrofit2.Retrofit

/**
 * The checkout review reached from the bag: the lines, subtotal, promotion discount, gift cards and the
 * total due, an optional card security code, and the button that places the order.
 * [retrofit] gives the app's API client (the app container's by default); [orderDeviceId] names the device.
 */
class CheckoutReviewFragment(
    private val retrofit: () -> Retrofit = { AppLocator.accessor.getAppContainer2().retrofit() },
    private val orderDeviceId: () -> String = { AppLocator.accessor.lazyUuidProvider.getUniqueIdentifier() },
) : Fragment() {

    private val viewModel: CheckoutReviewViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val api = retrofit()
                return CheckoutReviewViewModel(
                    CheckoutDataSourceImpl(api.create(CheckoutApi::class.java)),
                    CheckoutPlaceOrderRepository(api.create(CheckoutPlaceOrderService::class.java)),
                    orderDeviceId,
                ) as T
            }
        }
    }

    private var views: Views? = null

    private class Views(
        val lines: LinearLayout,
        val shippingMethods: RecyclerView,
        val shipping: TextView,
        val subtotal: TextView,
        val discount: TextView,
        val giftCards: TextView,
        val total: TextView,
        val cvv: EditText,
        val message: TextView,
        val placeOrder: Button,
        val loader: ProgressBar,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        fun text(description: String) = TextView(context).apply { contentDescription = description }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        val v = Views(
            lines = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL },
            shippingMethods = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                contentDescription = "shipping methods"
            },
            shipping = text("shipping"),
            subtotal = text("subtotal"),
            discount = text("discount"),
            giftCards = text("gift cards"),
            total = text("total"),
            cvv = EditText(context).apply {
                hint = "Security code"
                contentDescription = "security code"
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            },
            message = text("message"),
            placeOrder = Button(context).apply { text = "Place order"; contentDescription = "place order" },
            loader = ProgressBar(context),
        )
        column.addView(TextView(context).apply { text = "Review your order" })
        listOf(v.lines, v.shippingMethods, v.subtotal, v.discount, v.shipping, v.giftCards, v.total, v.cvv, v.placeOrder, v.message, v.loader)
            .forEach { column.addView(it) }
        views = v
        return ScrollView(context).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val v = views ?: return
        v.placeOrder.setOnClickListener { viewModel.placeOrder(v.cvv.text.toString()) }
        v.shippingMethods.adapter = ChooserItemAdapter(
            onItemClick = {}, onShowAllItemsClick = {}, onAddItemClick = {}, onAfterpayCopyClick = {},
            onGoToEditAddress = {}, onGoToLaunchUPSAccess = {},
            onShippingMethodPositionSelected = { position ->
                viewModel.state.value?.checkout?.shippingMethods?.getOrNull(position)?.let { viewModel.selectShippingMethod(it.id) }
            },
        )
        viewModel.state.observe(viewLifecycleOwner) { render(it) }
        if (viewModel.state.value?.checkout == null) viewModel.load()
    }

    private fun render(state: CheckoutReviewViewModel.ReviewState) {
        val v = views ?: return
        val checkout = state.checkout
        v.loader.visibility = if (state.loading) View.VISIBLE else View.GONE
        v.lines.removeAllViews()
        checkout?.items?.forEach { line ->
            v.lines.addView(TextView(requireContext()).apply {
                text = listOfNotNull(line.name ?: line.productId, line.size).joinToString(" / ") +
                    "  x${line.quantity}  ${(line.price * line.quantity).formatPrice()}"
            })
        }
        (v.shippingMethods.adapter as ChooserItemAdapter).submitList(checkout?.shippingMethods.orEmpty().map {
            ChooserItem.ChooserItemShippingMethod(
                id = it.id, typeId = it.id, price = if (it.price > 0) it.price.formatPrice() else "Free",
                methodFullName = it.name, getItByDate = "Arrives in ${it.days} days", type = it.id, selected = it.selected,
                background = if (it.selected) R.drawable.shipping_method_selected else R.drawable.shipping_method_unselected,
            )
        })
        v.shipping.text = checkout?.takeIf { it.shippingMethods.isNotEmpty() }?.let { "Shipping ${it.shipping.formatPrice()}" }.orEmpty()
        v.subtotal.text = checkout?.let { "Subtotal ${it.subtotal.formatPrice()}" }.orEmpty()
        v.discount.text = checkout?.takeIf { it.discount > 0 }
            ?.let { "Promo ${it.promoCodes.joinToString()}: -${it.discount.formatPrice()}" }.orEmpty()
        v.giftCards.text = state.giftCardsApplied.takeIf { it > 0 }?.let { "Gift cards -${it.formatPrice()}" }.orEmpty()
        v.total.text = checkout?.let { "Total ${it.total.formatPrice()}" }.orEmpty()
        v.cvv.error = if (state.cvvError) "Enter the 3 or 4 digit code" else null
        v.placeOrder.isEnabled = state.canPlaceOrder
        v.message.text = state.orderNumber?.let { "Order $it placed" } ?: state.error.orEmpty()
    }

    override fun onDestroyView() {
        views = null
        super.onDestroyView()
    }
}
