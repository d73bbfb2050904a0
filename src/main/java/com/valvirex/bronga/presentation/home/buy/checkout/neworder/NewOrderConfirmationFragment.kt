/*
 * Shows the confirmation screen for a just-placed order. It builds an `OrderConfirmationViewModel`
 * from the activity's shared checkout, hosts the Compose `OrderConfirmationScreen`, and wires its
 * navigation and intent callbacks. The order is sent to Beltato once, when the fragment is first
 * created, not on a restore. Store-detail taps come back from the view model as addresses and open
 * a map. Navigation and external intents run inside `runCatching`, so a missing destination or
 * handler leaves the screen as it is.
 */
package com.valvirex.bronga.presentation.home.buy.checkout.neworder

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.bag.factories.CheckoutReviewViewModelFactory
import app.orderconfirmation.OrderConfirmationScreen
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import kotlinx.coroutines.launch
import neworder.NewOrderConfirmationFragmentArgs
import theme.setThemedContent
import beltato.bridge.FragmentName
import beltato.bridge.PageKind
import beltato.bridge.PaymentStatus
import beltato.bridge.RestrictionMode
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.Product
import com.valvirex.bronga.presentation.shared.BeltatoManagerHolder
import tracking.BeltatoDelegate

/**
 * The confirmation of an order just placed: its number (the "orderId" argument) and the checkout it
 * was placed from, which the checkout screens left in the activity's [CheckoutSharedViewModel].
 * "Close" leaves; the order number and the order updates row open the order's details; a store's
 * address opens the map, its phone the dialer.
 */
class NewOrderConfirmationFragment(
    private val holder: () -> CheckoutReviewViewModelFactory = { CheckoutReviewViewModelFactory() },
) : Fragment() {

    // `requireArguments` throws if the fragment has no bundle. The first read happens in the view
    // model factory or in tracking.
    private val args by lazy { NewOrderConfirmationFragmentArgs.fromBundle(requireArguments()) }

    // Scoped to the activity, so this is the instance the checkout screens filled. The only
    // constructor parameter has a default, so Kotlin also generates the no-argument constructor
    // the fragment manager needs to recreate the fragment.
    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels { holder().sharedViewModelFactory() }

    // The initializer runs once per view model store, so the captured checkout is fixed for the
    // fragment's life. With no current checkout an empty `Checkout()` is used. If reading
    // `storesInfo` throws, the stores map is empty and every line is then listed as shipped.
    private val viewModel: OrderConfirmationViewModel by viewModels {
        androidx.lifecycle.viewmodel.viewModelFactory {
            addInitializer(OrderConfirmationViewModel::class) {
                OrderConfirmationViewModel(
                    checkout = checkoutSharedViewModel.currentCheckout ?: Checkout(),
                    orderId = args.orderId,
                    stores = runCatching { checkoutSharedViewModel.storesInfo }.getOrDefault(emptyMap()),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setThemedContent {
                // Addresses are URI-encoded into a `geo` query. For example, `"12 Main St"`
                // becomes `geo:0,0?q=12%20Main%20St`. Phone numbers go into a `tel:` URI. Order
                // details open for both the order row and the notifications row.
                OrderConfirmationScreen(
                    newOrderConfirmationViewModel = viewModel,
                    checkoutSharedViewModel = checkoutSharedViewModel,
                    onCloseButtonClick = { runCatching { findNavController().popBackStack() } },
                    onGoToOrderDetails = ::openOrderDetails,
                    onPushNotificationsMessageClick = ::openOrderDetails,
                    onStoreAddressClick = { open("geo:0,0?q=" + Uri.encode(it)) },
                    onStorePhoneClick = { open("tel:$it") },
                    onJoinNow = {},
                    onProductClick = { _, _ -> },
                    onFavoriteClick = { _, _ -> },
                    onStateRegulatoryIconClick = {},
                    onItemClicked = { id, _ -> runCatching { findNavController().navigate(R.id.action_global_product_detail_dest, bundleOf("productId" to id)) } },
                )
            }
        }

    // A null `savedInstanceState` means a fresh creation, so rotation or process restore does not
    // send the order again. Collecting on the view's lifecycle stops the collector when the view
    // is destroyed.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) trackBeltatoOrder()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.storeDetailsRequests.collect { open("geo:0,0?q=" + Uri.encode(it)) }
        }
    }

    /** The receipt page and the order placed, with its lines and total, go to Beltato. */
    private fun trackBeltatoOrder() {
        // The receipt page is reported before the checkout check, so it is sent even when no
        // checkout is available.
        BeltatoDelegate().onDisplayBanner(requireContext(), "Order Confirmation", PageKind.RECEIPT, FragmentName.ORDER_CONFIRMATION_FRAGMENT.path, null, null, RestrictionMode.UNRESTRICTED)
        // Without a checkout, no order is tracked.
        val checkout = checkoutSharedViewModel.currentCheckout ?: return
        // Each line maps to a product paired with its quantity. If two lines give equal `Product`
        // keys, `associate` keeps the last line's quantity.
        val items = checkout.cartItems.orEmpty().associate {
            Product(it.sku.id, it.product.id, it.product.name, it.product.price, it.product.listPrice, image = it.product.imageUrl) to it.quantity
        }
        // Skipped when no Beltato manager is current. The status is always `PAID`, since the order
        // has already been placed.
        BeltatoManagerHolder.current?.trackOrder(Order(args.orderId, items, checkout.orderSummary.total, paymentStatus = PaymentStatus.PAID.paymentStatus))
    }

    // Navigation failures, such as a missing destination or no nav controller, are swallowed, so
    // the tap does nothing.
    private fun openOrderDetails() {
        runCatching { findNavController().navigate(R.id.order_details_dest, bundleOf("orderId" to args.orderId)) }
    }

    // `startActivity` throws when no app handles the URI. That exception is swallowed, so the tap
    // does nothing.
    private fun open(uri: String) {
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri))) }
    }
}
