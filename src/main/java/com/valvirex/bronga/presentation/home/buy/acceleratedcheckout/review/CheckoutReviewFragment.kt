package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review

import android.content.Intent
import android.net.Uri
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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.EditShippingMethodBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.AddAddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.EditAddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chooserlist.ChooserItemAdapter
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import app.bag.factories.CheckoutReviewViewModelFactory
import app.ui.formatPrice
import app.data.mapper.CartItemDataMapper
import checkoutmapper.CheckoutDataMapper
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import environment.EnvironmentManager
import payment.CheckoutPaymentMethod
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address.AddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.AddGiftCardBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.GiftCardListBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodChooserBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add.AcceleratedAddPaymentBottomSheetDialogFragment
import navargs.AddressBottomSheetArgs
import promorewards.PromoBonusCashBottomSheetDialogFragmentArgs
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory.Companion.PromoRewardsScenario
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add.AcceleratedAddPaymentViewModel
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.pickup.AcceleratedEditPickupBottomSheet
import app.checkout.adapters.MelteNexAdapter
import app.checkout.payment2.AcceleratedPaymentSectionBuilder
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutGroup
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import pointsredeem.showAmounts
import spannable.DefaultSpannableStringProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.bag.checkout.AddressMapper
import app.checkout2.AcceleratedCheckoutNavigator
import app.core.HomeUseCaseProvider
import checkout.CheckoutViewModel
import checkout.Navigation
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.acceleratedguest.AddPickupPersonBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutPromiseNavigation
import navargs.AddAddressBottomSheetDialogFragmentArgs

/**
 * The checkout review reached from the bag: the lines, subtotal, promotion discount, gift cards and the
 * total due, an optional card security code, and the button that places the order.
 * Its view model comes from the review's holder ([holder], a new one by default, as the app hands it):
 * links of the card offer open in the browser. "Change address" asks the activity's
 * [CheckoutSharedViewModel] for the address list, which opens the address sheet
 * ([AddressBottomSheetDialogFragment]); choosing one there ships the order there and the review shows it.
 * Tapping the gift cards line opens the gift card sheet ([GiftCardListBottomSheetDialogFragment]), where
 * an applied card can be removed and its add row opens the add gift card sheet, which applies a card by
 * number and pin; the review then shows the new total. Tapping "Pay with" opens the payment
 * method sheet ([PaymentMethodBottomSheetDialogFragment]) over the shopper's saved cards; the card chosen
 * there pays the order and the review shows it. A card entered
 * under "Pay with" ([AcceleratedAddPaymentViewModel]) pays the order, billed to the shipping address.
 * A guest whose checkout has no name or address goes through the guest flow ([AcceleratedCheckoutNavigator]):
 * "Change address" opens the add address sheet straight away, and the pickup person's edit opens the guest
 * add-pickup-person sheet ([AddPickupPersonBottomSheetDialogFragment]) until a pickup person is set.
 * "Change shipping method" opens the checkout's shipping method sheet over the activity's
 * [CheckoutSharedViewModel]; the method chosen there is set on the checkout.
 * "Promo code" opens the promo sheet (PromoBonusCashBottomSheetDialogFragment) over the same shared view
 * model; a code applied there comes back as the checkout's new state and the review reloads.
 * The review list ("review list") holds the rows MelteNexMapper builds for the checkout, shown by MelteNexAdapter;
 * their edit/add buttons open the same sheets. What the list shows (address, payment, gift cards, promo, subtotal,
 * discount, shipping, total) is not shown twice: the review's own views for it stay hidden, as the targets those buttons click.
 */
class CheckoutReviewFragment(
    private val holder: () -> CheckoutReviewViewModelFactory = { CheckoutReviewViewModelFactory() },
) : Fragment() {

    /** A page named by its path (the terms and privacy pages) is on the environment's server; a full address opens as it is. */
    private val openLink: (String) -> Unit = { url ->
        val page = Uri.parse(url).takeIf { it.scheme != null } ?: Uri.parse(EnvironmentManager(requireContext()).baseUrl() + url)
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, page)) }
    }

    private val viewModel: CheckoutReviewViewModel by viewModels {
        holder().reviewViewModelFactory(
            onWebViewClickCallback = openLink,
            savingsCalculatorCallback = null,
            stringResourceId = R.string.checkout_review_card_offer,
        )
    }

    private val addPaymentViewModel: AcceleratedAddPaymentViewModel by viewModels { holder().addPaymentViewModelFactory() }

    private val checkoutSharedViewModel: CheckoutSharedViewModel by activityViewModels { holder().sharedViewModelFactory() }

    /** The guest flow's checkout view model, which its add-pickup-person sheet reads from the activity. */
    private val guestViewModel: CheckoutViewModel by activityViewModels {
        viewModelFactory { initializer { CheckoutViewModel(HomeUseCaseProvider.shippingInfoUseCase, AddressMapper()) } }
    }

    /** The review list's rows come from the first commit's mapper, shown by its MelteNexAdapter. */
    private val reviewMapper by lazy { holder().melteNexMapper(requireContext(), openLink) }

    private var views: Views? = null

    /** The checkout the review last handed to the shared view model; another one there came from a sheet. */
    private var sharedCheckout: Checkout? = null

    private class Views(
        val lines: LinearLayout,
        val reviewList: RecyclerView,
        val shippingMethods: RecyclerView,
        val changeShippingMethod: Button,
        val shipTo: TextView,
        val changeAddress: Button,
        val payWith: TextView,
        val cardNumber: EditText,
        val cardExpiry: EditText,
        val useCard: Button,
        val shipping: TextView,
        val subtotal: TextView,
        val discount: TextView,
        val promoCode: Button,
        val giftCards: TextView,
        val total: TextView,
        val cvv: EditText,
        val message: TextView,
        val placeOrder: Button,
        val loader: ProgressBar,
        val pickupPerson: TextView,
        val editPickupPerson: Button,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        fun text(description: String) = TextView(context).apply { contentDescription = description }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        val v = Views(
            lines = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL },
            reviewList = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                contentDescription = "review list"
            },
            shippingMethods = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                contentDescription = "shipping methods"
            },
            changeShippingMethod = Button(context).apply { text = "Change shipping method"; contentDescription = "change shipping method" },
            shipTo = text("ship to"),
            changeAddress = Button(context).apply { text = "Change address"; contentDescription = "change address" },
            payWith = text("pay with"),
            cardNumber = EditText(context).apply {
                hint = "Card number"
                contentDescription = "card number"
                inputType = InputType.TYPE_CLASS_NUMBER
            },
            cardExpiry = EditText(context).apply { hint = "MM/YY"; contentDescription = "card expiry" },
            useCard = Button(context).apply { text = "Use this card"; contentDescription = "use card" },
            shipping = text("shipping"),
            subtotal = text("subtotal"),
            discount = text("discount"),
            promoCode = Button(context).apply { text = "Promo code"; contentDescription = "promo code" },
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
            pickupPerson = text("pickup person"),
            editPickupPerson = Button(context).apply { text = "Edit pickup person"; contentDescription = "edit pickup person" },
        )
        column.addView(TextView(context).apply { text = "Review your order" })
        listOf(v.lines, v.reviewList, v.shippingMethods, v.changeShippingMethod, v.shipTo, v.changeAddress, v.pickupPerson, v.editPickupPerson, v.payWith, v.cardNumber, v.cardExpiry, v.useCard, v.subtotal, v.discount, v.promoCode, v.shipping, v.giftCards, v.total, v.cvv, v.placeOrder, v.message, v.loader)
            .forEach { column.addView(it) }
        listOf(v.shipTo, v.changeAddress, v.payWith, v.promoCode, v.subtotal, v.discount, v.shipping, v.giftCards, v.total).forEach { it.visibility = View.GONE }
        views = v
        return ScrollView(context).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val v = views ?: return
        v.placeOrder.setOnClickListener { viewModel.placeOrder(v.cvv.text.toString()) }
        // The list rows' buttons do what the review's own controls do.
        v.reviewList.adapter = MelteNexAdapter(
            onEditShippingAddress = { v.changeAddress.performClick() },
            onEditShippingMethod = { v.changeShippingMethod.performClick() },
            onUpdateShippingMethod = { id, _, _ -> viewModel.selectShippingMethod(id) },
            onAddOrEditGiftMessage = { message ->
                // The gift message sheet, with the row's message; the checkout it saves comes back through the shared view model.
                viewModel.state.value?.checkout?.let { checkoutSharedViewModel.setCheckout(CheckoutDataMapper(CartItemDataMapper()).map(it).also { c -> sharedCheckout = c }) }
                app.giftmessage2.GiftMessageBottomSheetDialogFragment().apply { arguments = bundleOf("giftMessage" to message) }.show(childFragmentManager, "gift_message")
            },
            onEditPickupPerson = { v.editPickupPerson.performClick() },
            onEditPaymentMethod = { v.payWith.performClick() },
            onAddPaymentMethod = {
                viewModel.state.value?.checkout?.let { checkout ->
                    checkoutSharedViewModel.setCheckout(CheckoutDataMapper(CartItemDataMapper()).map(checkout).also { sharedCheckout = it })
                    // With PayPal or Afterpay on offer, the payment method chooser (express payment); else the card form.
                    if (checkoutSharedViewModel.shouldShowExpressPayment()) {
                        PaymentMethodChooserBottomSheetDialogFragment().show(childFragmentManager, PAYMENT_CHOOSER)
                    } else {
                        checkoutSharedViewModel.navigateToAddPaymentMethod()
                    }
                }
            },
            onUseBrandedCard = {},
            onAddOrEditGiftCard = { v.giftCards.performClick() },
            onAddOrEditPromos = { v.promoCode.performClick() },
            // The rewards row: an amount chosen is redeemed; its box redeems the row's amount or takes the points off.
            showRewardsPointsDialog = {
                (v.reviewList.adapter as MelteNexAdapter).currentList.filterIsInstance<MelteNexItem.RewardAcceleratedItem.RewardAcceleratedActiveItem>()
                    .firstOrNull()?.showAmounts(requireContext()) { viewModel.redeemPoints(it, true) }
            },
            onRewardsInfoIconClick = {},
            onRedeemOrRemoveRewards = { points, redeem -> viewModel.redeemPoints(points, redeem) },
            onAfterPayCopyCLick = {},
            onStateRegulatoryIconClick = {},
            onSavingCalculatorApplyNowClick = { _, _ -> },
            onUPSLocationAction = {},
        )
        v.shippingMethods.adapter = ChooserItemAdapter(
            onItemClick = {}, onShowAllItemsClick = {}, onAddItemClick = {}, onAfterpayCopyClick = {},
            onGoToEditAddress = {}, onGoToLaunchUPSAccess = {},
            onShippingMethodPositionSelected = { position ->
                viewModel.state.value?.checkout?.shippingMethods?.getOrNull(position)?.let { viewModel.selectShippingMethod(it.id) }
            },
        )
        v.changeShippingMethod.setOnClickListener {
            val checkout = viewModel.state.value?.checkout ?: return@setOnClickListener
            checkoutSharedViewModel.setShippingMethod(null)
            checkoutSharedViewModel.setCheckout(CheckoutDataMapper(CartItemDataMapper()).map(checkout).also { sharedCheckout = it })
            EditShippingMethodBottomSheetDialogFragment().show(childFragmentManager, EDIT_SHIPPING_METHOD)
        }
        checkoutSharedViewModel.shippingMethod.observe(viewLifecycleOwner) { method ->
            val selected = viewModel.state.value?.checkout?.shippingMethods?.firstOrNull { it.selected }?.id
            if (method != null && method.id != selected) viewModel.selectShippingMethod(method.id)
        }
        v.changeAddress.setOnClickListener {
            val checkout = viewModel.state.value?.checkout ?: return@setOnClickListener
            val summary = CheckoutDataMapper(CartItemDataMapper()).map(checkout).also { sharedCheckout = it }
            checkoutSharedViewModel.setCheckout(summary)
            val name = summary.shippingAddresses?.firstOrNull { it.selected }?.let { Person(it.firstName, it.lastName, it.phone) }
            if (guestFlow(CheckoutPromiseNavigation.GuestAddAddress, name, summary) == Navigation.GoToGuestAddAddressFlow) {
                // No address list to go back to: the add sheet closes into the review.
                checkoutSharedViewModel.navigateToAddAddress(bundleOf(AddAddressBottomSheetDialogFragmentArgs.DISABLE_BACK_NAV_FROM_UPS to true))
            } else {
                checkoutSharedViewModel.navigateToAddressList()
            }
        }
        // The pickup person row's edit (the review list's onEditPickupPerson) opens the edit pickup sheet.
        v.editPickupPerson.setOnClickListener {
            val checkout = viewModel.state.value?.checkout ?: return@setOnClickListener
            val summary = CheckoutDataMapper(CartItemDataMapper()).map(checkout).also { sharedCheckout = it }
            checkoutSharedViewModel.setCheckout(summary)
            val person = checkoutSharedViewModel.pickupInfo?.let { Person(it.firstName, it.lastName, it.phone) }
            if (guestFlow(CheckoutPromiseNavigation.GuestAddPickUp, person, summary) == Navigation.GoToGuestAddPickUpFlow) {
                AddPickupPersonBottomSheetDialogFragment().show(childFragmentManager, ADD_PICKUP_PERSON)
            } else {
                AcceleratedEditPickupBottomSheet().show(childFragmentManager, EDIT_PICKUP_PERSON)
            }
        }
        // The checkout the guest flow's sheet saved has its pickup person (its personSaved event is the sheet's own).
        guestViewModel.checkoutResult.observe(viewLifecycleOwner) { saved ->
            saved.pickUp?.person?.let { checkoutSharedViewModel.setPickupPerson(it) }
            viewModel.load()
        }
        v.payWith.setOnClickListener {
            val checkout = viewModel.state.value?.checkout ?: return@setOnClickListener
            checkoutSharedViewModel.setCheckout(CheckoutDataMapper(CartItemDataMapper()).map(checkout).also { sharedCheckout = it })
            checkoutSharedViewModel.navigateToPaymentMethodList()
        }
        v.giftCards.setOnClickListener {
            val checkout = viewModel.state.value?.checkout ?: return@setOnClickListener
            checkoutSharedViewModel.setCheckout(CheckoutDataMapper(CartItemDataMapper()).map(checkout).also { sharedCheckout = it })
            checkoutSharedViewModel.navigateToGiftCardList()
        }
        v.promoCode.setOnClickListener {
            val checkout = viewModel.state.value?.checkout ?: return@setOnClickListener
            checkoutSharedViewModel.setCheckout(CheckoutDataMapper(CartItemDataMapper()).map(checkout).also { sharedCheckout = it })
            runCatching { findNavController() }.getOrNull()?.navigate(R.id.promoBonusCashBottomSheetDest,
                PromoBonusCashBottomSheetDialogFragmentArgs(PromoRewardsScenario.PROMO_AND_REWARDS_CHECKOUT, PROMO_SHEET_SCREEN).toBundle())
        }
        // A code applied in the promo sheet comes back as the checkout's new state; the review reloads with it.
        checkoutSharedViewModel.checkoutResult.observe(viewLifecycleOwner) { updated ->
            if (sharedCheckout != null && updated !== checkoutSharedViewModel.checkout.value) checkoutSharedViewModel.setCheckout(updated)
        }
        checkoutSharedViewModel.directions.observe(viewLifecycleOwner) { direction ->
            when (direction) {
                CheckoutSharedViewModel.DirectionsState.GoToAddressListDirections -> {
                    val method = viewModel.state.value?.checkout?.shippingMethods?.firstOrNull { it.selected }
                    AddressBottomSheetDialogFragment().apply {
                        arguments = AddressBottomSheetArgs(method?.price?.toString(), method?.id).toBundle()
                    }.show(childFragmentManager, ADDRESS_LIST)
                }
                is CheckoutSharedViewModel.DirectionsState.GoToAddAddressDirections ->
                    AddAddressBottomSheetDialogFragment().apply { arguments = direction.args ?: Bundle() }.show(childFragmentManager, ADD_ADDRESS)
                is CheckoutSharedViewModel.DirectionsState.GoToEditAddressDirections ->
                    EditAddressBottomSheetDialogFragment().apply { arguments = direction.args }.show(childFragmentManager, EDIT_ADDRESS)
                CheckoutSharedViewModel.DirectionsState.GoToGiftCardListDirections ->
                    GiftCardListBottomSheetDialogFragment().show(childFragmentManager, GIFT_CARD_LIST)
                CheckoutSharedViewModel.DirectionsState.GoToAddGiftCardDirections ->
                    AddGiftCardBottomSheetDialogFragment().show(childFragmentManager, ADD_GIFT_CARD)
                CheckoutSharedViewModel.DirectionsState.GoToPaymentMethodListDirections ->
                    PaymentMethodBottomSheetDialogFragment().show(childFragmentManager, PAYMENT_METHODS)
                CheckoutSharedViewModel.DirectionsState.GoToAddPaymentMethodDirections ->
                    AcceleratedAddPaymentBottomSheetDialogFragment().show(childFragmentManager, ADD_PAYMENT)
                is CheckoutSharedViewModel.DirectionsState.GoToAddPaymentMethodNoReturnDirections ->
                    AcceleratedAddPaymentBottomSheetDialogFragment().apply { arguments = direction.args }.show(childFragmentManager, ADD_PAYMENT)
                else -> Unit
            }
        }
        checkoutSharedViewModel.checkout.observe(viewLifecycleOwner) { shared ->
            // A checkout set there by a sheet (an address chosen in the address sheet) is reloaded here.
            if (sharedCheckout != null && shared !== sharedCheckout) {
                sharedCheckout = shared
                viewModel.load()
            }
        }
        v.useCard.setOnClickListener {
            val checkout = viewModel.state.value?.checkout ?: return@setOnClickListener
            addPaymentViewModel.onCheckoutLoaded(CheckoutDataMapper(CartItemDataMapper()).map(checkout))
            addPaymentViewModel.updateBillingInfo(v.cardNumber.text.toString(), v.cardExpiry.text.toString(), v.cvv.text.toString())
        }
        addPaymentViewModel.checkoutResult.observe(viewLifecycleOwner) {
            v.cardNumber.text = null
            viewModel.load()
        }
        addPaymentViewModel.billingInfoNotReady.observe(viewLifecycleOwner) { v.message.text = "Add a shipping address first" }
        addPaymentViewModel.errorLiveData.observe(viewLifecycleOwner) { v.message.text = it.error.message.orEmpty() }
        viewModel.state.observe(viewLifecycleOwner) { render(it); it.orderNumber?.let { number -> openConfirmation(number, it) } }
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
        (v.reviewList.adapter as MelteNexAdapter).submitList(checkout?.let { reviewItems(CheckoutDataMapper(CartItemDataMapper()).map(it), it.billingCard, state, it.afterpay, it.paypal != null) }.orEmpty())
        (v.shippingMethods.adapter as ChooserItemAdapter).submitList(checkout?.shippingMethods.orEmpty().map {
            ChooserItem.ChooserItemShippingMethod(
                id = it.id, typeId = it.id, price = if (it.price > 0) it.price.formatPrice() else "Free",
                methodFullName = it.name, getItByDate = "Arrives in ${it.days} ${if (it.days == 1) "day" else "days"}", type = it.id, selected = it.selected,
                background = if (it.selected) R.drawable.shipping_method_selected else R.drawable.shipping_method_unselected,
            )
        })
        v.shipTo.text = checkout?.shippingAddress?.let {
            "Ship to ${it.firstName} ${it.lastName}, ${listOfNotNull(it.address1, it.address2).joinToString(", ")}, ${it.city}, ${it.state} ${it.zip}"
        }.orEmpty()
        // Lines picked up in a store (a ship-to node) have a pickup person; once one is set, the list's pickup section edits it.
        val hasPickup = checkout?.items.orEmpty().any { it.shipToNode != null }
        val person = checkoutSharedViewModel.pickupInfo?.let { Person(it.firstName, it.lastName, it.phone) } ?: checkout?.pickupPerson
        v.editPickupPerson.visibility = if (hasPickup && person == null) View.VISIBLE else View.GONE
        v.pickupPerson.text = person?.takeIf { hasPickup }
            ?.let { "Pick up by ${listOfNotNull(it.firstName, it.lastName).joinToString(" ")}" }.orEmpty()
        v.payWith.text = checkout?.billingCard?.let { "Pay with card ending ${it.lastFourDigits}" } ?: "Pay with"
        v.shipping.text = checkout?.takeIf { it.shippingMethods.isNotEmpty() }?.let { "Shipping ${it.shipping.formatPrice()}" }.orEmpty()
        v.subtotal.text = checkout?.let { "Subtotal ${it.subtotal.formatPrice()}" }.orEmpty()
        v.discount.text = checkout?.let { viewModel.promoLine(it) }.orEmpty()
        v.giftCards.text = state.giftCardsApplied.takeIf { it > 0 }?.let { "Gift cards -${it.formatPrice()}" }.orEmpty()
        v.total.text = checkout?.let { "Total ${it.total.formatPrice()}" }.orEmpty()
        v.cvv.error = if (state.cvvError) "Enter the 3 or 4 digit code" else null
        v.placeOrder.isEnabled = state.canPlaceOrder
        v.message.text = state.orderNumber?.let { "Order $it placed" } ?: state.error.orEmpty()
    }

    /**
     * The review list's rows for [summary], paid by its [billingCard], gift cards, an approved [afterpay] checkout or a PayPal
     * account ([payPal]); a signed-in shopper ([state]) has the rewards row, with the wallet's points and their conversions;
     * pickup lines show under the state's stores. The Afterpay line of the total follows the flag and the amount due.
     */
    private fun reviewItems(summary: Checkout, billingCard: CheckoutResponse.BillingCard?, state: CheckoutReviewViewModel.ReviewState, afterpay: CheckoutResponse.AfterpayPayment?, payPal: Boolean) = reviewMapper.buildMelteNexItems(
        wallet = state.wallet,
        checkout = withGroups(summary, state.stores).let { it.copy(paymentMethods = payingFirst(billingCard, it.paymentMethods)) },
        isAuthenticated = state.signedIn,
        isPayPalApplied = payPal,
        isAfterpayApplied = afterpay?.approved == true,
        afterpayCopyState = HomeUseCaseProvider.afterpayCopyUseCase.getAfterpayCopyState(summary.orderSummary.total)
            .also { checkoutSharedViewModel.afterpayCopyState = it },
        localPersonPickup = checkoutSharedViewModel.pickupInfo?.let { Person(it.firstName, it.lastName, it.phone) },
        switchedToBrandedCard = false,
        conversionListResponse = state.conversions,
        paymentSectionStrategy = AcceleratedPaymentSectionBuilder(requireContext(), CardValidatorImpl(), DefaultSpannableStringProvider()),
        uiSavingsCalculatorItem = null,
        isSingleBrandedBagAndMatchesWithCurrentBrand = false,
        onSignInClickListener = {},
        onJoinClickListener = {},
        isGuestSignInJoinCheckoutCTAEnabled = false,
        showUPSMessageState = false,
    )

    /**
     * Where a guest whose checkout lacks a name or an address goes instead ([AcceleratedCheckoutNavigator]):
     * the guest add-address or add-pickup-person flow; null for a signed-in shopper or a complete checkout.
     */
    private fun guestFlow(navigation: CheckoutPromiseNavigation, person: Person?, summary: Checkout): Navigation? {
        if (viewModel.state.value?.signedIn != false) return null
        val result = AcceleratedCheckoutNavigator().resolveAcceleratedNavigation(navigation, person, summary.shippingAddresses)
        return (result as? AcceleratedCheckoutNavigator.AcceleratedCheckoutResult.AcceleratedCheckoutGuestFlow)?.guestNavigation
    }

    /** The card on the checkout's billing pays the order; the payment row shows the method marked default, so it comes first as such. */
    private fun payingFirst(card: CheckoutResponse.BillingCard?, saved: List<CheckoutPaymentMethod>?): List<CheckoutPaymentMethod>? {
        val paying = card?.let {
            CheckoutPaymentMethod(it.cardToken, CheckoutPaymentMethod.Card(it.cardToken, it.cardType.orEmpty(), it.lastFourDigits), isSelected = true, isDefault = true)
        } ?: return saved
        return listOf(paying) + saved.orEmpty().filter { it.id != paying.id }
    }

    /**
     * The server's summary names no shipments: its shipped lines go out as one group, with the checkout's shipping methods,
     * and the lines sent to a store (shipToNode) are picked up there, a pickup group for each store of [stores].
     */
    private fun withGroups(summary: Checkout, stores: Map<String, PickupType.SimpleStoreInfo>): Checkout =
        if (summary.checkoutGroups.isNotEmpty() || (summary.shippingMethods.isNullOrEmpty() && summary.cartItems.orEmpty().all { it.shipToNode == null })) summary else summary.copy(
            checkoutGroups = listOfNotNull(summary.shippingMethods?.takeIf { it.isNotEmpty() }?.let { CheckoutGroup(SHIPPING_GROUP, SHIPPING_GROUP, it) }) +
                summary.cartItems.orEmpty().mapNotNull { it.shipToNode }.distinct().map { node ->
                    CheckoutGroup(node, PICKUP_GROUP, storePickupInfo = CheckoutGroup.StorePickupInfo(stores[node]?.let(::storeAddress) ?: node))
                },
            cartItems = summary.cartItems?.map { it.copy(groupId = it.groupId ?: it.shipToNode ?: SHIPPING_GROUP) },
        )

    /** A store as the review's mapper reads a pickup address: its name, street, state, city and zip code, split at commas. */
    private fun storeAddress(store: PickupType.SimpleStoreInfo): String = listOfNotNull(store.storeName, store.address?.addressLines?.joinToString(" "),
        store.address?.stateProvince, store.address?.city, store.address?.postalCode).joinToString(",")

    /** A placed order opens its confirmation, over the checkout it was placed from; the review leaves the back stack. */
    private fun openConfirmation(orderNumber: String, state: CheckoutReviewViewModel.ReviewState) {
        val checkout = state.checkout ?: return
        val nav = runCatching { findNavController() }.getOrNull() ?: return
        if (nav.currentDestination?.id != R.id.checkoutReviewFragment) return
        checkoutSharedViewModel.setCheckout(CheckoutDataMapper(CartItemDataMapper()).map(checkout))
        checkoutSharedViewModel.storesInfo = state.stores
        nav.navigate(R.id.new_order_confirmation_dest, bundleOf("orderId" to orderNumber),
            navOptions { popUpTo(R.id.checkoutReviewFragment) { inclusive = true } })
    }

    override fun onDestroyView() {
        views = null
        super.onDestroyView()
    }

    private companion object {
        const val EDIT_SHIPPING_METHOD = "edit_shipping_method"
        const val ADDRESS_LIST = "address_list"
        const val GIFT_CARD_LIST = "gift_card_list"
        const val ADD_GIFT_CARD = "add_gift_card"
        const val PAYMENT_METHODS = "payment_methods"
        const val PAYMENT_CHOOSER = "payment_chooser"
        const val ADD_ADDRESS = "add_address"
        const val EDIT_ADDRESS = "edit_address"
        const val ADD_PAYMENT = "add_payment"
        const val EDIT_PICKUP_PERSON = "edit_pickup_person"
        const val ADD_PICKUP_PERSON = "add_pickup_person"
        const val PROMO_SHEET_SCREEN = "Review"
        const val SHIPPING_GROUP = "shipping"
        const val PICKUP_GROUP = "bopis"
    }
}
