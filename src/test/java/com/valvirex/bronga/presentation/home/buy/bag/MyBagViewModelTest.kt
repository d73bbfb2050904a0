package com.valvirex.bronga.presentation.home.buy.bag

import android.app.Application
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
import com.valvirex.bronga.framework.home.buy.payment.CheckoutPromoCodesDataSourceImpl
import com.valvirex.bronga.framework.home.buy.payment.CheckoutPromoCodesService
import com.valvirex.bronga.presentation.home.buy.bag.MyBagViewModel.PromoError
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyBagViewModelTest {
    private val standIn = BagStandIn()
    private val api = standIn.retrofit
    private val plain = standIn.plainRetrofit
    private val viewModel = MyBagViewModel(
        CartRepositoryImpl(
            GetCartDataSourceImpl(plain.create(GetCartApi::class.java)),
            AddToCartDataSourceImpl(plain.create(AddToCartApi::class.java)),
            UpdateCartItemDataSourceImpl(plain.create(UpdateCartItemApi::class.java)),
        ) { SessionHeaders.of(standIn.sessionId, null) },
        CheckoutPromoCodesDataSourceImpl(api.create(CheckoutPromoCodesService::class.java)),
        CheckoutPlaceOrderRepository(api.create(CheckoutPlaceOrderService::class.java)),
        "device-1",
        Dispatchers.Unconfined,
    )
    private val state get() = viewModel.state.value!!

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun promoCodesAreCheckedHereThenByTheServer() {
        standIn.addToBag("2001", "M", 2) // 139.00
        viewModel.load()
        val calls = standIn.server.requestCount()

        viewModel.applyPromoCode("  ")
        assertEquals(PromoError.EMPTY, state.promoError)
        viewModel.applyPromoCode("10%OFF")
        assertEquals(PromoError.MALFORMED, state.promoError)
        assertEquals(calls, standIn.server.requestCount())

        viewModel.applyPromoCode("nope99")
        assertEquals(PromoError.INVALID, state.promoError)

        viewModel.applyPromoCode(" save10 ")
        assertNull(state.promoError)
        assertEquals(13.9, state.cart!!.discount, 0.001)
        assertEquals(125.1, state.cart!!.total, 0.001)
        viewModel.applyPromoCode("SAVE10")
        assertEquals(PromoError.ALREADY_APPLIED, state.promoError)
    }

    @Test
    fun quantityIsBoundedByTheLine() {
        standIn.addToBag("1003", "6", 1) // one in stock
        viewModel.load()
        val line = state.cart!!.items.single()
        val calls = standIn.server.requestCount()

        viewModel.increase(line)
        viewModel.setQuantity(line, 5)
        assertEquals("Only 1 available", state.error)
        assertEquals(calls, standIn.server.requestCount())

        viewModel.setQuantity(line, 0)
        assertEquals(true, state.cart!!.isEmpty)
    }

    @Test
    fun checkoutIsRefusedByTheServerWhenStockRanOut() {
        standIn.addToBag("1002", "L", 2)
        viewModel.load()
        standIn.addToBag("1002", "L", 1) // the bag now asks for 3 of 2
        viewModel.load()

        viewModel.checkout()
        assertTrue(state.error!!, state.error!!.contains("out of stock"))
        assertNull(state.orderNumber)
        assertEquals(3, state.cart!!.itemCount)
    }
}
