package com.valvirex.wallet.barclays.app.presentation.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.messages.MessageViewModel
import barclays.session.BarclaysSessionRepository
import barclays.storage.BarclaysTokenStorage
import barclays.usecase.LocalSessionTokenUseCase
import com.valvirex.bronga.R
import com.valvirex.wallet.barclays.framework.locator.KeyValueStoreProvider

/**
 * The card wallet's screen host: opens the card menu for the card in the "EXTRAS_BARCLAYS" extras,
 * and closes itself once the saved card session has expired.
 */
class MainActivity : AppCompatActivity() {

    private var containerId = View.NO_ID

    private val messageViewModel: MessageViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this))[MessageViewModel::class.java]
    }

    /** The card session use case the message view model checks the session with. */
    fun createMessageHandler(): LocalSessionTokenUseCase = LocalSessionTokenUseCase(
        BarclaysSessionRepository(BarclaysTokenStorage(KeyValueStoreProvider().getKeyValueStore(this)))
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BindingInflater(this).invoke()
        containerId = savedInstanceState?.getInt(STATE_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        binding.root.id = containerId
        setContentView(binding.root)
        if (createMessageHandler().isExpired()) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.card_wallet_nav_graph, intent.getBundleExtra("EXTRAS_BARCLAYS"))
            supportFragmentManager.beginTransaction().replace(binding.root.id, host).setPrimaryNavigationFragment(host).commitNow()
        }
        messageViewModel.getSessionToken()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_CONTAINER_ID, containerId)
    }

    private companion object {
        const val STATE_CONTAINER_ID = "container_id"
    }

    /** A result to this activity (the device wallet's answer to the card menu's push) goes on to the screens it hosts. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.forEach {
            @Suppress("DEPRECATION") it.onActivityResult(requestCode, resultCode, data)
        }
    }
}
