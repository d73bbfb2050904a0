package com.valvirex.bronga.presentation.session.profile

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valvirex.bronga.presentation.welcome.WelcomeFlow

/**
 * The session screen: opens the app's sign-in (or, for the register tab, join) flow and hands its
 * result back to whoever started this screen.
 */
class SessionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        @Suppress("DEPRECATION")
        val join = intent.getSerializableExtra("preselectedTab") == SessionFragment.Companion.SessionTabs.REGISTER_TAB
        startActivity(WelcomeFlow.signInIntent(this, join).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        finish()
    }
}
