/*
 * Supplies the main activity's view binding on demand: each invoke inflates a new
 * ActivityMainBinding using the activity's current layout inflater.
 */
package com.valvirex.wallet.barclays.app.presentation.main

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.valvirex.wallet.barclays.databinding.ActivityMainBinding

class BindingInflater(private val activity: AppCompatActivity) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        val layoutInflater: LayoutInflater = activity.getLayoutInflater()
        return ActivityMainBinding.inflate(layoutInflater)
    }
}
