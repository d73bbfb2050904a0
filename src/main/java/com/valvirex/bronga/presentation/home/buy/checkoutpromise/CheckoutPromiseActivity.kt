package com.valvirex.bronga.presentation.home.buy.checkoutpromise

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import com.valvirex.bronga.R

/**
 * The checkout screen's host, opened with the checkout's extras (read by
 * checkout.promise.toCheckoutPromiseArgs). Its screens come with the checkout part; until then it
 * shows an empty container. App links are not handled here (BrongaApp opts it out).
 */
class CheckoutPromiseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.checkout_promise_container })
    }
}
