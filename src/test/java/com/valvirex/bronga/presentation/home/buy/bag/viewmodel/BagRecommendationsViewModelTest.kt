/*
 * Checks the bag's shipping banner against a real Room database held in memory. A threshold stored
 * through the local content use case reaches the view model, which maps the bag subtotal through
 * ShippingBannerTextMapper into a banner posted on LiveData. Each test gets its own database, use
 * case and view model from the fields, and tearDown closes the database. awaitBanner drains the
 * main looper and polls, because the banner arrives asynchronously.
 */
package com.valvirex.bronga.presentation.home.buy.bag.viewmodel

import ams.AmsEntityMapper
import amscontent.AmsKeyValueLocalContentUseCase
import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import cache.LocalCache
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.DatabaseRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagRecommendationsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * allowMainThreadQueries lets Room accept queries on the test's own thread, which runBlocking
     * below uses for the insert. Without it, Room throws on main-thread access.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, BrongaDatabase::class.java).allowMainThreadQueries().build()
    private val ams = AmsKeyValueLocalContentUseCase(DatabaseRepository(LocalCache(db, AmsEntityMapper())))
    private val viewModel = BagRecommendationsViewModel(ams, ShippingBannerTextMapper(app))

    @After
    fun tearDown() = db.close()

    /**
     * Returns the first banner posted. It tries up to 200 times, about two seconds, idling the
     * main looper each time so posted work runs and sleeping 10 ms between tries. It fails with
     * "no banner" if none arrives.
     */
    private fun awaitBanner(): ShippingBannerTextMapper.ShippingBanner {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.shippingBannerLiveData.value?.let { return it }
            Thread.sleep(10)
        }
        error("no banner")
    }

    @Test
    fun theBannerCountsDownToTheStoredFreeShippingThreshold() {
        runBlocking { ams.createLocalContent(mapOf(AmsSupportedKeys.VALUE_LOYALTY_SHIPPING_THRESHOLD.key to "50")) }
        viewModel.onBagSubtotalChanged(30.0)
        val banner = awaitBanner()
        assertFalse(banner.isFreeShipping)
        // With a threshold of 50 and a subtotal of 30, the remaining 50 - 30 = 20 must appear in
        // the text. The text is also the failure message.
        assertTrue(banner.bannerText!!, banner.bannerText!!.contains("20"))
    }

    @Test
    fun withoutAStoredThresholdThereIsNoOffer() {
        viewModel.onBagSubtotalChanged(80.0)
        // With no threshold stored, an 80 subtotal still yields a banner, with null text and no
        // free shipping.
        assertEquals(ShippingBannerTextMapper.ShippingBanner(null, false), awaitBanner())
        assertNull(awaitBanner().bannerText)
    }
}
